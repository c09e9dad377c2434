/*
 * Covers news through the home page links: the list, an article, and posting and liking a comment.
 * The main screen is built in @Before, and each test hands a link to WebViewUtils.handleLinkId and
 * follows the activity it starts. send() is shared with the other catalogue tests; it writes into
 * the most recent AlertDialog, so a comment dialog must already be open when it is called.
 */
package com.lu9.catalogue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.InformationDetailsActivity;
import com.lu9.activity.InformationListActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.MyCommentActivity;
import com.lu9.utils.WebViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** News: the list from the home page's news link, an article and its comments. */
public class InformationTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void open() {
        Catalogue.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Writes text in the comment dialog and sends it. */
    static void send(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_pwd_et)).setText(text);
        // Clicking cancel_btn is what submits the written text; empty text gets a toast instead.
        dialog.findViewById(R.id.cancel_btn).performClick();
    }

    @Test
    public void listsNewsAndOpensAnArticle() {
        WebViewUtils.handleLinkId(main, "http://www.mall.example/app/home/h5/news.html");
        InformationListActivity list = follow(main, InformationListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_newsList)).getRefreshableView();
        // The news list holds five items once its first page has loaded.
        waitFor(() -> rows.getAdapter() != null && Catalogue.rows(rows).getCount() == 5);
        assertEquals("安步跑团城市夜跑", text(Catalogue.row(rows, 0), R.id.cx_title));

        // Item positions count the list's header, so position 1 is adapter row 0, which is why the
        // article's title matches the first row's title.
        rows.performItemClick(null, 1, 1);
        InformationDetailsActivity article = follow(list, InformationDetailsActivity.class);
        waitFor(() -> text(article.getWindow().getDecorView(), R.id.tv_newsTitle).equals("安步跑团城市夜跑"));
        // The source line names the store that published the article.
        assertEquals("来源: 安步官方旗舰店", text(article.getWindow().getDecorView(), R.id.tv_newsSource));
    }

    @Test
    public void commentsOnAnArticleAndLikesTheComment() {
        WebViewUtils.handleLinkId(main, "http://www.mall.example/app/home/h5/newsdetail/2.html");
        InformationDetailsActivity article = follow(main, InformationDetailsActivity.class);
        View root = article.getWindow().getDecorView();
        ExpandableListView comments = (ExpandableListView) root.findViewById(R.id.cmt_list);
        waitFor(() -> text(root, R.id.tv_newsTitle).equals("丽雅真丝穿搭指南"));
        // Article 2 starts with no comments, so the first post becomes group 0.
        assertEquals(0, comments.getExpandableListAdapter().getGroupCount());

        root.findViewById(R.id.sendComment_tv).performClick();
        send("");
        assertEquals(article.getString(R.string.input_can_not_be_null), waitForToast());
        send("通勤这套很好看");
        waitFor(() -> comments.getExpandableListAdapter().getGroupCount() == 1);
        View row = comments.getExpandableListAdapter().getGroupView(0, true, null, comments);
        assertEquals("通勤这套很好看", text(row, R.id.tv_content));
        // The article's comment counter rises to 1 along with the list.
        assertEquals("1", text(root, R.id.tv_commentCount));

        row.findViewById(R.id.tv_zan).performClick();
        // A fresh group view is read, since the row that was clicked is not updated with the
        // server's count.
        waitFor(() -> text(comments.getExpandableListAdapter().getGroupView(0, true, null, comments), R.id.tv_zan).equals("1"));

        root.findViewById(R.id.commentNumber_ll).performClick();
        Intent all = shadowOf(article).getNextStartedActivity();
        assertEquals(MyCommentActivity.class.getName(), all.getComponent().getClassName());
        // The comment count area opens the full comment list with id "info_" plus the article id.
        assertEquals("info_2", all.getStringExtra("id"));
    }
}
