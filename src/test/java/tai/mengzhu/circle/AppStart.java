/*
 * Finds the launcher activity through the package manager rather than a named class, so the test
 * follows the manifest. Native graphics mode makes drawing produce real pixels for the saved
 * picture.
 */
package tai.mengzhu.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): App.onCreate, then the manifest's launcher activity; prints the
 * texts on that screen top to bottom and saves its picture as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppRunner {
    @Test
    public void start() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Throws NullPointerException when the manifest declares no launcher activity, because the
        // launch intent is then null.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = launch(type, intent).getWindow().getDecorView();
        System.out.println("Screen of " + type.getName() + ":");
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        // Sized from the decor view after layout; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }
}
