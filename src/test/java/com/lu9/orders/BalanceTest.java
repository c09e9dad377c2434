/*
 * Opens Yu_eActivity through Orders with a yueClassify extra for a logged-in seeded user. The
 * tests check the title, the split amount labels and the error page of a failing load.
 */
package com.lu9.orders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.Yu_eActivity;
import com.lu9.utils.StringUtils;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Balance and points (Yu_eActivity) as the personal centre opens them: yueClassify 0/1 balance, 2 points. */
public class BalanceTest extends AppTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Yu_eActivity open(String uid, int classify) {
        Orders.logIn(uid, 2);
        return Orders.open(Yu_eActivity.class, "yueClassify", classify);
    }

    @Test
    public void stewardSeesBalanceAndCommission() {
        Yu_eActivity screen = open("1071", 1);
        waitFor(() -> Orders.loaded(screen));
        assertEquals("余额", screen.titleBar.getTvCenter().getText().toString());
        assertEquals("268.50", text(screen, R.id.yu_e_jifen_sum));
        // The total "268.50" is split at the decimal point: the integer part keeps the point,
        // "268.", and the fraction "50" goes in a separate label.
        assertEquals("268.", text(screen, R.id.yu_e_yue));
        assertEquals("50", text(screen, R.id.yu_e_tvcomercial));
        assertEquals("88.60", text(screen, R.id.yu_e_tvlogic));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.yu_e_pointsParent).getVisibility());
    }

    @Test
    public void pointsHaveTheirOwnTitle() {
        Yu_eActivity screen = open("1071", 2);
        waitFor(() -> Orders.loaded(screen));
        assertEquals("积分", screen.titleBar.getTvCenter().getText().toString());
        assertEquals("总积分", text(screen, R.id.customTitleText));
        String points = StringUtils.getDecimal(StubServer.store().user("1071").get("points").getAsDouble());
        // The expected integer part comes from formatting the stored points the same way, with
        // StringUtils.getDecimal, and cutting just after the point.
        assertEquals(points.substring(0, points.indexOf('.') + 1), text(screen, R.id.yu_e_yue));
    }

    @Test
    public void failedLoadShowsTheErrorPageWhoseRetryAsksAgain() {
        // The load for user 1999 fails, so the error view appears.
        Yu_eActivity screen = open("1999", 0);
        View retry = screen.loadingPage.findViewById(R.id.tv_load_error);
        waitFor(retry::isShown);
        retry.performClick();
        // Clicking retry hides the error view at once, and the view comes back when the second
        // request fails too.
        assertEquals(false, retry.isShown());
        waitFor(retry::isShown);
    }
}
