/*
 * Opens the full comment list of article 3 with the extras the article screen sends, and walks one
 * flow through it: post a comment, reply to it, like it, pull down to reload and ask for a next
 * page that does not exist. Rows are read through fresh getGroupView and getChildView calls, so
 * each check sees the adapter's current data.
 */
package com.lu9.catalogue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MyCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

/** All comments of an article, as the article's comment count opens them. */
public class MyCommentTest extends AppTestBase {

    private MyCommentActivity screen;
    private ExpandableListView list;

    @Before
    public void open() {
        Catalogue.logIn();
        // The id joins "info_" with the article id, and fromInfo marks an opening from an article.
        Intent intent = new Intent().putExtra("id", "info_3").putExtra("fromInfo", true);
        screen = Robolectric.buildActivity(MyCommentActivity.class, intent).setup().get();
        list = ((PullToRefreshExpandableListView) screen.findViewById(R.id.refresh_list)).getRefreshableView();
        waitFor(() -> list.getExpandableListAdapter() != null);
    }

    private ExpandableListAdapter comments() {
        return list.getExpandableListAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void postsAndRepliesThenFindsNoFurtherPage() {
        // The comment button's hint is the article comment prompt.
        assertEquals(screen.getString(R.string.info_commment), text(screen.findViewById(R.id.btn_comment), R.id.tv_comment_hint));
        screen.findViewById(R.id.btn_comment).performClick();
        InformationTest.send("明前茶预订了");
        waitFor(() -> comments().getGroupCount() == 1);

        // A reply goes under the comment it answers.
        comments().getGroupView(0, true, null, list).findViewById(R.id.rl_reback).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The reply dialog's hint is "@" plus the commenter's name, here the catalogue user
        // 13800000002.
        assertEquals("@13800000002", ((EditText) dialog.findViewById(R.id.input_pwd_et)).getHint().toString());
        InformationTest.send("到货了说一声");
        waitFor(() -> comments().getChildrenCount(0) == 1);
        View reply = comments().getChildView(0, 0, true, null, list);
        assertEquals("到货了说一声", text(reply, R.id.tv_content));
        // A reply is a child of the comment it answers, and it quotes that comment's text.
        assertEquals("明前茶预订了", text(reply, R.id.tv_content_parent));

        // A like makes the comment hot. Pulling down reloads and it shows once; the footer then
        // asks for the next page, and there is none.
        comments().getGroupView(0, true, null, list).findViewById(R.id.tv_zan).performClick();
        waitFor(() -> text(comments().getGroupView(0, true, null, list), R.id.tv_zan).equals("1"));
        // Pulling down reloads from page one; the liked comment is hot, yet it still shows as a
        // single group.
        screen.onRefresh(null);
        // The footer appears once the reload has finished.
        waitFor(() -> list.getFooterViewsCount() == 1);
        assertEquals(1, comments().getGroupCount());
        // The list's own adapter includes the footer, so its last position is the footer row.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        // The footer asks for page two; there is none, so a no-more-data toast shows.
        assertEquals(screen.getString(R.string.NoMoreData), waitForToast());
    }
}
