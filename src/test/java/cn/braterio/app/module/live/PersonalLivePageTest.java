/*
 * Drives the personal video page end to end. The test logs in, opens the Me tab and follows its
 * video link to the page, then checks the list size and the summary line. It deletes one video by
 * long press and the confirm dialog, and asks the backend directly that the video is gone. Last,
 * it taps the add tile and checks that the type chooser opens. setUp's restart and login give
 * every run the same starting member and videos.
 */
package cn.braterio.app.module.live;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.message.LivePersonalVideoMessage;
import cn.braterio.app.module.live.personal.PersonalLivePageActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My videos from the Me tab, with totals, the add tile and delete by long press. */
@RunWith(RobolectricTestRunner.class)
public class PersonalLivePageTest {

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    @Test
    public void myVideosWithTotalsAddTileAndDeleteByLongPress() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(main.findViewById(R.id.main_rb_me));
        // Clearing drops anything the Me tab queued, so the next started activity read below is
        // the one the video link opens.
        shadowOf(main).clearNextStartedActivities();
        Backend.click(main.findViewById(R.id.me_tv_video));
        PersonalLivePageActivity page = Backend.next(main, PersonalLivePageActivity.class);
        RecyclerView list = page.findViewById(R.id.personal_Rv);
        // the add tile and the member's 7 videos
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 7 + 2);
        assertEquals("7 作品 | 12567 观看", ((TextView) page.findViewById(R.id.personal_userInfo)).getText().toString());

        Backend.row(list, "大皇宫的金色屋顶").performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One deletion leaves 1 + 6 + 2 = 9, which also shows the list reloaded after the confirm.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 6 + 2);
        LivePersonalVideoMessage mine = new LivePersonalVideoMessage();
        mine.setMemberId(1);
        mine.setPageIndex(1);
        // Asking the backend for member 1's first page checks the stored list, not only what the
        // adapter shows.
        List<HotVideoBean> left = LiveTesting.videos(mine);
        assertEquals(6, left.size());
        for (HotVideoBean video : left) {
            assertTrue(!"大皇宫的金色屋顶".equals(video.getTitle()));
        }

        // findViewByPosition only returns views that are laid out, so the list is scrolled to the
        // top and laid out before position 1, the add tile, is clicked.
        list.scrollToPosition(0);
        Backend.layout(list);
        Backend.click(list.getLayoutManager().findViewByPosition(1));
        Intent add = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoTypeActivity.class.getName(), add.getComponent().getClassName());
    }
}
