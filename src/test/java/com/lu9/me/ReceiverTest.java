/*
 * Tests receiver addresses against the stub server. addresses reads a user's stored records, so
 * each step is checked both on screen and in the store. openList opens the list the way the
 * personal centre does and keeps its ActivityController, letting tests pause and resume it to
 * reload after the edit screen finishes. Each test logs in as its own uid, so the records one test
 * changes never meet another's. The add, edit and validation paths run through
 * ReceiverModifyActivity, and pick mode returns the tapped address as a result.
 */
package com.lu9.me;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.ReceiverListActivity;
import com.lu9.activity.ReceiverModifyActivity;
import com.lu9.bean.ReceiverAddressBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receiver addresses: the list (delete, default, pick) and the add / edit screen. */
public class ReceiverTest extends AppTestBase {

    /**
     * Records come back in the store's order for that uid; the tests index them by position, so
     * index 1 is the second address.
     */
    private static List<JsonObject> addresses(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StubServer.store().filter("addresses", "uid", uid)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The list screen as the personal centre opens it, kept in a controller so it can be resumed. */
    private static ActivityController<ReceiverListActivity> openList() {
        // Uses the intent the entry actually started, so any extras the personal centre sets reach
        // the list.
        Intent intent = shadowOf(Me.tapInPersonalCentre(R.id.receiver_entry)).getNextStartedActivity();
        assertEquals(ReceiverListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReceiverListActivity> list = Robolectric.buildActivity(ReceiverListActivity.class, intent).setup();
        waitFor(() -> Me.rows(list.get(), R.id.rc_listView) != null);
        return list;
    }

    private static ListAdapter rows(ActivityController<ReceiverListActivity> list) {
        return Me.rows(list.get(), R.id.rc_listView);
    }

    @Test
    public void listSetsDefaultAndDeletes() {
        Me.logIn("1801", 1, "13800001801");
        ActivityController<ReceiverListActivity> list = openList();
        assertEquals(2, rows(list).getCount());
        View second = rows(list).getView(1, null, null);
        assertEquals("上海市,上海市,徐汇区,漕溪北路88号", text(second, R.id.tv_receiver_address_item_address_field));
        assertEquals("赵安", text(second, R.id.tv_receiver_address_item_person_field));

        // The one-element array gives the anonymous observer a flag that the lambda below can
        // read; onChanged sets it when the adapter's data is redrawn.
        boolean[] replied = {false};
        rows(list).registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                replied[0] = true;
            }
        });
        second.findViewById(R.id.tv_receiver_default_checkbox).performClick();
        // Making the second address the default writes isDefault 1 on it and 0 on the first in the
        // store.
        waitFor(() -> addresses("1801").get(1).get("isDefault").getAsInt() == 1);
        assertEquals(0, addresses("1801").get(0).get("isDefault").getAsInt());
        // The reply to the default update is handled before delete is tapped: it reads the pending id then.
        waitFor(() -> replied[0]);
        // The row is rebuilt with getView, so the checkbox reflects the adapter's data rather than
        // the clicked view.
        assertTrue(((CheckBox) rows(list).getView(1, null, null).findViewById(R.id.tv_receiver_default_checkbox)).isChecked());

        // Deleting the first row needs confirming in the dialog; afterwards the store keeps only
        // the second address.
        rows(list).getView(0, null, null).findViewById(R.id.rl_receiver_delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.receiver_delete).performClick();
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals(1, addresses("1801").size());
        assertEquals("漕溪北路88号", addresses("1801").get(0).get("detail").getAsString());
    }

    @Test
    public void addsAndEditsAnAddress() {
        Me.logIn("1802", 1, "13800001802");
        ActivityController<ReceiverListActivity> list = openList();
        assertEquals(1, rows(list).getCount());

        list.get().findViewById(R.id.rc_addBtn).performClick();
        ReceiverModifyActivity add = follow(list.get(), ReceiverModifyActivity.class);
        // titleBar is a public field; its centre text reads 添加收货地址 ("add receiver address") on
        // this path.
        assertEquals("添加收货地址", add.titleBar.getTvCenter().getText().toString());
        ShadowToast.reset();
        add.findViewById(R.id.rm_submit).performClick();
        // Exactly one toast, about the empty consignee name, so the submit stops at the first
        // failing field.
        assertEquals("收货人姓名不能为空!", waitForToast());
        assertEquals(1, ShadowToast.shownToastCount());
        type(add, R.id.rm_consignee, "孙悦");
        type(add, R.id.rm_address, "莘庄镇都市路100号");
        // A number with an area code and a hyphen passes the phone check.
        type(add, R.id.rm_phone, "021-64880000");
        // Focusing the region field opens the picker (dl_main_layout), and the field is already
        // filled without further taps.
        add.findViewById(R.id.rm_region).requestFocus();
        assertEquals(View.VISIBLE, add.findViewById(R.id.dl_main_layout).getVisibility());
        assertEquals("上海市,上海市,闵行区", ((EditText) add.findViewById(R.id.rm_region)).getText().toString());
        add.findViewById(R.id.rm_submit).performClick();
        waitFor(add::isFinishing);
        // The new record follows the existing one, at index 1.
        JsonObject added = addresses("1802").get(1);
        assertEquals("闵行区", added.get("district").getAsString());
        assertEquals("021-64880000", added.get("phone").getAsString());

        // Pausing and resuming makes the list reload; the new address is then in row 0, which the
        // edit below opens.
        list.pause().resume();
        waitFor(() -> rows(list).getCount() == 2);
        rows(list).getView(0, null, null).findViewById(R.id.rl_receiver_edit_button).performClick();
        ReceiverModifyActivity edit = follow(list.get(), ReceiverModifyActivity.class);
        assertEquals("孙悦", ((EditText) edit.findViewById(R.id.rm_consignee)).getText().toString());
        type(edit, R.id.rm_address, "南京西路1号");
        edit.findViewById(R.id.rm_submit).performClick();
        waitFor(edit::isFinishing);
        // Reloads the list again so row 0 shows the saved edit.
        list.pause().resume();
        waitFor(() -> text(rows(list).getView(0, null, null), R.id.tv_receiver_address_item_address_field)
                .equals("上海市,上海市,黄浦区,南京西路1号"));
    }

    @Test
    public void badPhoneIsRefusedAndADongguanAddressSaves() {
        Me.logIn("1064", 1, "13800000064");
        // The screen is prefilled from these extras; the phone 12345 is there to fail the format
        // check.
        Intent intent = new Intent().putExtra("mPageType", 1).putExtra("person_name", "李想")
                .putExtra("receiver_address", "鸿福路9号").putExtra("receiver_phone", "12345")
                .putExtra("said", "65").putExtra("provinceName", "广东省").putExtra("cityName", "东莞市")
                .putExtra("countyName", "南城街道");
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ReceiverModifyActivity.class);
        ReceiverModifyActivity edit = Robolectric.buildActivity(ReceiverModifyActivity.class, intent).setup().get();
        assertEquals("广东省,东莞市,南城街道", ((EditText) edit.findViewById(R.id.rm_region)).getText().toString());
        ShadowToast.reset();
        edit.findViewById(R.id.rm_submit).performClick();
        // The short phone is refused with exactly one toast and the screen stays open.
        assertEquals("手机号码格式不正确,请重新输入!", waitForToast());
        assertEquals(1, ShadowToast.shownToastCount());
        type(edit, R.id.rm_phone, "13800000064");
        edit.findViewById(R.id.rm_submit).performClick();
        waitFor(edit::isFinishing);
        // The region names from the extras are saved as this regionId on the user's second record.
        assertEquals("441900004", addresses("1064").get(1).get("regionId").getAsString());
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        Me.logIn("1803", 2, "13800001803");
        // canSelecte true turns a row tap into a pick: the list finishes with result code 101 and
        // the tapped address serialized under aData.
        Intent intent = new Intent().putExtra("canSelecte", true);
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ReceiverListActivity.class);
        ReceiverListActivity list = Robolectric.buildActivity(ReceiverListActivity.class, intent).setup().get();
        waitFor(() -> Me.rows(list, R.id.rc_listView) != null);
        Me.rows(list, R.id.rc_listView).getView(0, null, null).performClick();
        assertTrue(list.isFinishing());
        assertEquals(101, shadowOf(list).getResultCode());
        ReceiverAddressBean.Data picked = (ReceiverAddressBean.Data) shadowOf(list).getResultIntent().getSerializableExtra("aData");
        assertEquals("周宁", picked.Consignee);
    }
}
