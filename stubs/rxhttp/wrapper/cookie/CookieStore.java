// Stand-in for RxHttp's CookieStore (rxhttp.wrapper.cookie): CookieJar keeping cookies per host in memory and in one file per host.
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File mDir;
    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    public CookieStore(File dir) {
        mDir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = cookiesFor(url);
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
        mDir.mkdirs();
        try (Writer out = new FileWriter(new File(mDir, url.host()))) {
            for (Cookie cookie : stored) {
                out.write(cookie.toString() + "\n");
            }
        } catch (IOException ignored) {
            // the in-memory copy still serves this process
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookiesFor(url).iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private List<Cookie> cookiesFor(HttpUrl url) {
        List<Cookie> list = mCookies.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            File file = new File(mDir, url.host());
            if (file.isFile()) {
                try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        Cookie cookie = Cookie.parse(url, line);
                        if (cookie != null) {
                            list.add(cookie);
                        }
                    }
                } catch (IOException ignored) {
                    // unreadable file: start with no cookies
                }
            }
            mCookies.put(url.host(), list);
        }
        return list;
    }
}
