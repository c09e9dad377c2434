/*
 * Opens the fashion anchor page from its home link, checks the newest issue, posts comments
 * through the shared dialog helper and switches issues with the pager's cards. The teach-mask flag
 * is stored as true before the main screen is built, so the page opens without that mask over it.
 * The view count kept by StubServer shows whether tapping a card loads its issue again.
 */
package com.lu9.catalogue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.FashionAnchorActivity;
import com.lu9.activity.MainActivity;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.TeachMaskUtils;
import com.lu9.utils.WebViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** The fashion anchor page, opened from its link on the home page, with its comments. */
public class FashionAnchorTest extends AppTestBase {

    private FashionAnchorActivity screen;
    private View root;

    @Before
    public void open() {
        Catalogue.logIn();
        // Appending an empty string turns the flag's value into the text key that PrefUtils
        // stores.
        PrefUtils.putBoolean(TeachMaskUtils.TEACH_ZHUBO + "", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewUtils.handleLinkId(main, "http://www.mall.example/app/home/h5/fashionanchor/1.html");
        screen = follow(main, FashionAnchorActivity.class);
        root = screen.getWindow().getDecorView();
    }

    private String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNewestIssueTakesACommentAndSwitchesIssue() {
        waitFor(() -> screen.titleBar.getTvCenter().getText().toString().equals("真丝连衣裙的三种穿法"));
        // The newest issue is number 2, and it is the one shown on open.
        assertEquals("- 第2期 -", text(root, R.id.ma_newsdate));
        ExpandableListView comments = (ExpandableListView) root.findViewById(R.id.cmt_list);
        waitFor(() -> comments.getExpandableListAdapter() != null);

        root.findViewById(R.id.sendComment_tv).performClick();
        // The send helper writes into the latest dialog, so sendComment_tv has to open one first;
        // an empty comment is refused with a toast.
        InformationTest.send("");
        assertEquals(screen.getString(R.string.lu9_show_send_null), waitForToast());
        InformationTest.send("学到了");
        // An accepted comment becomes the only group of the comment list.
        waitFor(() -> comments.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("学到了", text(comments.getExpandableListAdapter().getGroupView(0, true, null, comments), R.id.tv_content));

        ViewPager pager = (ViewPager) root.findViewById(R.id.ma_viewpager);
        // The card of the issue on show doesn't load it again: the server's view count stays.
        int views = StubServer.store().find("anchors", "id", "2").get("number").getAsInt();
        ((View) pager.getAdapter().instantiateItem(new FrameLayout(screen), 0)).performClick();
        // Draining the replies lets any request the tap made finish before the count is compared.
        drainReplies();
        assertEquals(views, StubServer.store().find("anchors", "id", "2").get("number").getAsInt());
        // The recommended issues, newest first: the second one is the first issue.
        View issue = (View) pager.getAdapter().instantiateItem(new FrameLayout(screen), 1);
        issue.performClick();
        waitFor(() -> screen.titleBar.getTvCenter().getText().toString().equals("春季跑鞋怎么选"));
        // Issue 1 has no comments, so the list empties once the switch has loaded.
        waitFor(() -> comments.getExpandableListAdapter().getGroupCount() == 0);
    }
}
