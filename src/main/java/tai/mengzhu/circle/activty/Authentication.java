/*
 * Collects a name and an ID-card number and enables the confirm button only while both pass local
 * checks. After every edit, each text watcher copies its field into name or id and calls check.
 * check applies the length rules, isChinese and idCardNumberCheck. On confirm, onClick shows a
 * loading dialog and waits a few seconds. It then writes both values to the "status" preferences,
 * which CheckIdCardActivity reads, and opens that screen.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.util.SharedPreferencesUtils;
import tai.mengzhu.circle.util.Util;

public class Authentication extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.qtv_sure)
    QMUIAlphaTextView qtv_sure;
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, Authentication.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        type = getIntent().getIntExtra("type", 0);
        topbar.setTitle("实名认证");
        topbar
                .addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(view -> Authentication.this.finish());
        // The button starts disabled, and only check can turn it back on.
        qtv_sure.setSelected(false);
        qtv_sure.setClickable(false);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                check();
            }
        });
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("TAG", "beforeTextChanged: " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                id = s.toString();
                check();
            }

        });
    }

    @OnClick(R.id.qtv_sure)
    public void onClick() {
        showLoading("身份实名认证中");
        // The delay is Util.getRandomInt(5, 10) converted from seconds to milliseconds, so 7 gives
        // 7000 ms. Posting on topbar runs the block on the main thread.
        topbar.postDelayed(() -> {
            hideLoading();
            SharedPreferencesUtils cacheUtils = new SharedPreferencesUtils(mContext, "status");
            cacheUtils.putValue("name", name);
            cacheUtils.putValue("id", id);
            Toast.makeText(mContext, "实名认证成功", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(activity, CheckIdCardActivity.class));
        }, Util.getRandomInt(5, 10) * 1000L);
    }

    /**
     * Enables the button only when name has at least two characters, all in the range isChinese
     * accepts, and id has 15 or 18 characters and passes idCardNumberCheck. Every other case
     * disables it, for example a 16-character id.
     */
    private void check() {
        if (name.length() > 1 && (id.length() == 15 || id.length() == 18)) {
            if (idCardNumberCheck(id) && isChinese(name)) {
                qtv_sure.setSelected(true);
                qtv_sure.setClickable(true);
            } else {
                qtv_sure.setSelected(false);
                qtv_sure.setClickable(false);
            }
        } else {
            qtv_sure.setSelected(false);
            qtv_sure.setClickable(false);
        }
    }

    /**
     * Both start empty so that check can read them before both fields have been edited.
     */
    private String id = "";
    private String name = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authentication;
    }

    /**
     * Weights for the first 17 positions of an 18-character number, and the expected last
     * character for each remainder 0 to 10 of the weighted sum mod 11.
     */
    private static final Integer[] idCardWeight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String[] idCardCheck = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    /**
     * Filled once, on first use, with each remainder mapped to its check character from
     * idCardCheck.
     */
    Map<Integer, String> idCardMap = new HashMap<>();

    public static boolean isChinese(String text) {
        return text.matches("[\\u4e00-\\u9fA5]+");
    }

    /**
     * 身份证号码校验
     */
    public Boolean idCardNumberCheck(String code) {
        // card is upper-cased so that a lowercase trailing x compares equal to "X".
        String card = code.toUpperCase();
        int len = code.length();
        if (len == 15) {
            String regularExpression = "[0-9]{17}[0-9|x]|[0-9]{15}";
            if (!code.matches(regularExpression)) {
                System.out.println("请输入正确格式的15位身份证号码");
                return false;
            }
            // Widens a 15-digit number to 17 digits by inserting "19" after the first six. For
            // example, 123456 followed by 789012345 becomes 12345619789012345.
            String code_6 = code.substring(0, 6);
            String code_9 = code.substring(6, 15);
            String code_19 = code_6 + "19" + code_9;
            card = code_19.toUpperCase();
        }
        // For 18 characters this is the check character. The 17 characters before it must all be
        // digits.
        String checkChar = card.substring(card.length() - 1);
        Pattern pattern = Pattern.compile("^\\d{17}");
        Matcher idNumberMatcher = pattern.matcher(card.substring(0, 17));
        if (!idNumberMatcher.matches()) {
            return false;
        }
        if (idCardMap.isEmpty()) {
            for (int i = 0; i < idCardCheck.length; i++) {
                idCardMap.put(i, idCardCheck[i]);
            }
        }
        char[] codeArr = card.toCharArray();
        Integer sum = 0;
        // Weights every character except the last. For 18 characters, that is the 17 body digits
        // against the 17 weights. A widened 15-digit number has no check digit, so only its format
        // counts.
        for (int i = 0; i < codeArr.length - 1; i++) {
            int codeI = Character.getNumericValue(codeArr[i]);
            sum += codeI * idCardWeight[i];
        }
        // Example: a sum of 200 gives 200 % 11 = 2, so an 18-character number is accepted only if
        // it ends in idCardCheck[2], which is "X".
        int key = sum % 11;
        if (idCardMap.containsKey(key)) {
            return len == 15 || idCardMap.get(key).equals(checkChar);
        }
        return false;
    }
}
