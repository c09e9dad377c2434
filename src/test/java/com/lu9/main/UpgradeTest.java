/*
 * Walks a simple member from the personal centre's manager entry through the upgrade notice to the
 * code input screen. The notice finishes itself when it hands over to the input. A wrong code
 * shows 升级失败! ("upgrade failed"), empties the field and keeps the screen open. The code 123456
 * shows 升级成功! ("upgrade succeeded") and finishes it.
 */
package com.lu9.main;

import android.widget.EditText;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.UpdateUserInput;
import com.lu9.activity.UpdateUserLevelToast;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The level upgrade of a simple member: the notice, then the code input (the code is fixed in the app). */
public class UpgradeTest extends AppTestBase {

    @Test
    public void aSimpleMemberUpgradesWithTheCode() {
        Main.logIn("1041", 1, true);
        MainActivity main = Main.personal();
        main.findViewById(R.id.manager_entry).performClick();
        UpdateUserLevelToast notice = follow(main, UpdateUserLevelToast.class);
        notice.findViewById(R.id.btn_update_level).performClick();
        assertTrue(notice.isFinishing());
        UpdateUserInput input = follow(notice, UpdateUserInput.class);

        EditText code = (EditText) input.findViewById(R.id.code_input);
        code.setText("111111");
        input.findViewById(R.id.enter).performClick();
        assertEquals("升级失败!", ShadowToast.getTextOfLatestToast());
        // The field is emptied after a failure, so the next setText starts from an empty input.
        assertEquals("", code.getText().toString());
        assertFalse(input.isFinishing());

        code.setText("123456");
        input.findViewById(R.id.enter).performClick();
        assertEquals("升级成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isFinishing());
    }
}
