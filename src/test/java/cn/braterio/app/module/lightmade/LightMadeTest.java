/*
 * Follows one custom-trip request from the Secretary tab's entry through the guider pages, a share
 * and the request wizard to the list on the member's own screen. The wizard's steps are driven by
 * repeated taps on a single next button, and the test polls with waitFor wherever a screen waits
 * on the backend.
 */
package cn.braterio.app.module.lightmade;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.me.MyLightmadeActivity;
import cn.braterio.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** From the Secretary tab to the guiders and on to a custom-trip request that the Me tab lists. */
@RunWith(RobolectricTestRunner.class)
public class LightMadeTest {

    @Test
    public void guidersThenARequestThatTheMeTabLists() {
        // The backend is started and the member logged in before any screen, since the request and
        // the list belong to that member.
        Backend.start();
        Backend.login("13800000000");

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Backend.click(main.findViewById(R.id.main_rb_secretary));
        main.findViewById(R.id.lightMadeEnter).performClick();
        TalentServiceGuideActivity guide = Backend.next(main, TalentServiceGuideActivity.class);
        ViewPager guiders = guide.findViewById(R.id.guide_vp);
        waitFor(() -> guiders.getAdapter() != null);
        assertEquals(4, guiders.getAdapter().getCount());
        // The pager is expected to open on its second page, not the first.
        assertEquals(1, guiders.getCurrentItem());
        assertEquals("PADI潜水教练，带你玩遍安达曼海", ((TextView) guide.findViewById(R.id.guider_intro)).getText().toString());

        guide.findViewById(R.id.header_share).performClick();
        // Share shows a popup of platforms; clicking the first one must report success in a toast.
        ViewGroup platforms = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.click(platforms.getChildAt(0));
        assertEquals("分享成功", Backend.toast());

        Backend.click(guide.findViewById(R.id.openLightMadeBtn));
        TalentServiceActivity wizard = Backend.next(guide, TalentServiceActivity.class);
        RecyclerView cities = wizard.findViewById(R.id.area_rylist);
        waitFor(() -> cities.getAdapter().getItemCount() == 5);
        // Lays the wizard out so the city list's rows exist as children and can be clicked.
        Backend.layout(wizard.getWindow().getDecorView());
        View next = wizard.findViewById(R.id.nextBtn);
        // Next starts disabled, before any city is chosen.
        assertFalse(next.isEnabled());
        // Picks the second city row; the two taps that follow move through the next steps to the
        // contact step.
        cities.getChildAt(1).performClick();
        next.performClick();
        next.performClick();
        // a WeChat id alone is enough contact
        ((TextView) wizard.findViewById(R.id.wechatEDT)).setText("bkk_trip");
        next.performClick();
        // Submitting finishes the wizard and leaves a dialog showing.
        waitFor(wizard::isFinishing);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MyLightmadeActivity mine = Robolectric.buildActivity(MyLightmadeActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.ryList);
        // Polls until the adapter exists and holds more than two items, the point at which this
        // test expects the new request to be listed.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // Layout is needed so the loaded rows exist as children to search.
        Backend.layout(mine.getWindow().getDecorView());
        boolean found = false;
        // Only laid-out children are checked, rows without a location view are passed over, and
        // one row whose location reads 曼谷 is enough.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView place = list.getChildAt(i).findViewById(R.id.location_txt);
            found |= place != null && "曼谷".equals(place.getText().toString());
        }
        assertTrue(found);
        // Only the main screen is torn down; the other screens built here are left as they are.
        mainController.pause().stop().destroy();
    }
}
