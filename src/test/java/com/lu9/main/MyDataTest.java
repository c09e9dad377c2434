/*
 * Opens my data from the personal-centre tab as a simple member and waits until the profile
 * request has filled in the rows. It then checks each row's text and that the VIP row opens the
 * screen for updating user input.
 */
package com.lu9.main;

import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.MyDataActivity;
import com.lu9.activity.UpdateUserInput;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My data, from the personal centre: POST userdata, the fields in their rows, the VIP row of a simple member. */
public class MyDataTest extends AppTestBase {

    private static String text(MyDataActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsShownAndASimpleMemberCanUpgrade() {
        // Passing true stores UserLevel for a simple member, the case in which the VIP row is
        // expected to lead to an upgrade.
        Main.logIn("1041", 1, true);
        MainActivity main = Main.personal();
        main.findViewById(R.id.my_data_entry).performClick();
        MyDataActivity data = follow(main, MyDataActivity.class);
        // The address row is the wait condition; once it is non-empty, the other rows are read as
        // already filled.
        waitFor(() -> !text(data, R.id.tv_address).isEmpty());

        assertEquals("13800001041", text(data, R.id.tv_nickname));
        assertEquals("周舟", text(data, R.id.tv_balance));
        assertEquals("女", text(data, R.id.tv_userId));
        assertEquals("1995-08-20", text(data, R.id.tv_gender));
        assertEquals("13800001041", text(data, R.id.tv_birthday));
        assertEquals("北京市东城区", text(data, R.id.tv_address));
        assertEquals("zhouzhou@mail.example", text(data, R.id.tv_level));

        data.findViewById(R.id.vip_layout).performClick();
        assertEquals(UpdateUserInput.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }
}
