/*
 * Checks the team list opened from the personal centre. open taps an entry, follows the started
 * L_MyUserActivity and waits for its loading page to go. The tests then read row names through the
 * list adapter and drive the SideBar index. The last test exercises PinyinComparator_myUser on its
 * own.
 */
package com.lu9.me;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.L_MyUserActivity;
import com.lu9.bean.MyUserBean;
import com.lu9.utils.UIUtils;
import com.lu9.widget.sort_listview.PinyinComparator_myUser;
import com.lu9.widget.sort_listview.SideBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** My team: a steward's users and sub-stewards, sorted by the first letter of their names. */
public class TeamTest extends AppTestBase {

    private static L_MyUserActivity open(int entry) {
        L_MyUserActivity screen = follow(Me.tapInPersonalCentre(entry), L_MyUserActivity.class);
        waitFor(() -> !screen.loadingPage.isShown());
        return screen;
    }

    private static String name(ListAdapter rows, int position) {
        // Builds the row view from the adapter with no recycled view and no parent, then reads its
        // name label.
        return ((TextView) rows.getView(position, null, null).findViewById(R.id.l_user_name)).getText().toString();
    }

    @Test
    public void usersAreGroupedByLetter() {
        Me.logIn("1803", 2, "13800001803");
        L_MyUserActivity screen = open(R.id.user_manage_entry);
        waitFor(() -> Me.rows(screen, R.id.pull_listView) != null);
        assertEquals("用户管理", screen.titleBar.getTvCenter().getText().toString());
        ListAdapter rows = Me.rows(screen, R.id.pull_listView);
        assertEquals(4, rows.getCount());
        assertEquals("8号仓", name(rows, 0));
        assertEquals("安琪", name(rows, 1));
        assertEquals("陈晨", name(rows, 3));
        // Rows are sorted by letter, and the name starting with a digit falls under "#" at
        // position 0. "A" therefore starts at 1 and "B" at 2, which getPositionForSection must
        // return.
        assertArrayEquals(new String[] {"#", "A", "B", "C"}, ((SideBar) screen.findViewById(R.id.sideBar)).rightIndex);
        assertEquals(2, ((SectionIndexer) rows).getPositionForSection('B'));
    }

    @Test
    public void touchingALetterPutsItsFirstUserOnTop() {
        Me.logIn("1803", 2, "13800001803");
        L_MyUserActivity screen = open(R.id.user_manage_entry);
        waitFor(() -> Me.rows(screen, R.id.pull_listView) != null);
        SideBar bar = (SideBar) screen.findViewById(R.id.sideBar);
        bar.draw(new Canvas());  // as the screen draws it
        int pitch = UIUtils.dip2px(20);  // B, the third of four letters: the middle of its glyph
        // The four letters are centred, one pitch each, so they start at height/2 - 2 pitch, and
        // B's slot ends two pitches lower; the touch goes a quarter pitch above that point. With a
        // 400 px bar and a 20 px pitch: 200 - 40 + 40 - 5 = 195, all in int arithmetic before the
        // float.
        float y = bar.getHeight() / 2 - 4 * pitch / 2 + pitch * 2 - pitch / 4;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_listView)).getRefreshableView();
        assertEquals("B", ((MyUserBean.Data) list.getItemAtPosition(list.getSelectedItemPosition())).sortLetters);
    }

    @Test
    public void subStewardsHaveTheirOwnTitleAndList() {
        Me.logIn("1803", 2, "13800001803");
        L_MyUserActivity screen = open(R.id.sub_user_entry);
        waitFor(() -> Me.rows(screen, R.id.pull_listView) != null);
        assertEquals("我的管家", screen.titleBar.getTvCenter().getText().toString());
        ListAdapter rows = Me.rows(screen, R.id.pull_listView);
        assertEquals(1, rows.getCount());
        assertEquals("吴军", name(rows, 0));
    }

    @Test
    public void refreshOfAnEmptyTeamEnds() {
        Me.logIn("1807", 2, "13800001807");
        L_MyUserActivity screen = open(R.id.user_manage_entry);
        // User 1807 has no team, so the info text shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.infoText).getVisibility());
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_listView);
        // Puts the widget into its refreshing state without a gesture, so the direct
        // onPullDownToRefresh call acts as a real pull. The wait passes only if the screen ends
        // the refresh even with nothing loaded.
        pull.setRefreshing(false);
        screen.onPullDownToRefresh(pull);
        waitFor(() -> !pull.isRefreshing());
    }

    @Test
    public void comparatorKeepsItsContract() {
        PinyinComparator_myUser comparator = new PinyinComparator_myUser();
        List<MyUserBean.Data> users = new ArrayList<>();
        String[] letters = {"#", "B", "#", "A", "@", "#", "@"};
        for (int i = 0; i < 40; i++) {
            MyUserBean.Data user = new MyUserBean().new Data();
            user.sortLetters = letters[i % letters.length];
            users.add(user);
        }
        assertEquals(0, comparator.compare(users.get(0), users.get(2)));
        // Forty items exceed the 32 below which TimSort uses only binary insertion, so
        // Collections.sort merges runs and can throw IllegalArgumentException if the comparator
        // breaks its contract.
        Collections.sort(users, comparator);
        // The users cycle through the seven letters; after sorting, a "#" must come first and an
        // "@" last.
        assertEquals("#", users.get(0).sortLetters);
        assertEquals("@", users.get(39).sortLetters);
    }
}
