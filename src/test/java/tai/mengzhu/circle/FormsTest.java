/*
 * Checks the real-name form, its ID and name rules, and the report form, each launched directly
 * and read back through views, dialogs and toasts.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import tai.mengzhu.circle.activty.Authentication;
import tai.mengzhu.circle.activty.CheckIdCardActivity;
import tai.mengzhu.circle.activty.PortActivity;

public class FormsTest extends AppRunner {
    /**
     * An 18-character test ID ending in X; the variants below change it slightly to hit each rule.
     */
    private static final String ID = "11010519491231002X";

    @Test
    public void realNameCheckSavesAndShowsNameAndId() throws Exception {
        Authentication form = launch(Authentication.class, new Intent());
        TextView sure = form.findViewById(R.id.qtv_sure);
        ((EditText) form.findViewById(R.id.et_name)).setText("张");
        ((EditText) form.findViewById(R.id.et_id)).setText(ID);
        // With a one-character name the confirm button stays unclickable; a two-character Chinese
        // name enables and selects it.
        assertFalse(sure.isClickable());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        assertTrue(sure.isClickable() && sure.isSelected());
        sure.performClick();
        assertTrue(dialogTexts().contains("身份实名认证中"));
        // Lets 10 s of looper time pass, so the work after the in-progress dialog runs and starts
        // the result screen.
        idle(10000);
        CheckIdCardActivity check = follow(form, CheckIdCardActivity.class);
        assertEquals("我的实名", title(check, R.id.topbar));
        assertEquals("张三", ((TextView) check.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(ID, ((TextView) check.findViewById(R.id.tv_id)).getText().toString());
    }

    @Test
    public void idNumbersAndNamesFollowTheRules() {
        Authentication form = launch(Authentication.class, new Intent());
        // Accepted are X in either case and a 15-digit number; rejected are a wrong last digit and
        // letters inside the number.
        assertTrue(form.idCardNumberCheck(ID));
        assertTrue(form.idCardNumberCheck("11010519491231002x"));
        assertFalse(form.idCardNumberCheck("110105194912310021"));
        assertTrue(form.idCardNumberCheck("110105491231004"));
        assertFalse(form.idCardNumberCheck("1101051949123100AX"));
        // isChinese rejects a digit mixed in and the empty string.
        assertTrue(Authentication.isChinese("张三"));
        assertFalse(Authentication.isChinese("张3"));
        assertFalse(Authentication.isChinese(""));
    }

    @Test
    public void reportNeedsContent() {
        PortActivity report = launch(PortActivity.class, new Intent());
        // An empty report shows a tip and keeps the screen open; with content, a toast confirms
        // and the activity finishes.
        report.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialogTexts().contains("请填写举报内容"));
        assertFalse(report.isFinishing());
        ((EditText) report.findViewById(R.id.etContent)).setText("内容不实");
        report.findViewById(R.id.btnSubmit).performClick();
        assertEquals("举报内容已提交", toast());
        assertTrue(report.isFinishing());
    }
}
