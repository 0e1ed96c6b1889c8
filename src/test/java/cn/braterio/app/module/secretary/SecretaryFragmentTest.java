package cn.braterio.app.module.secretary;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.model.Area;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.service.MainService;
import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** T1: the Secretary tab's pre-sale questions by destination and topic open the chat. */
@RunWith(RobolectricTestRunner.class)
public class SecretaryFragmentTest {

    @Test
    public void destinationsComeFromTheBackendAndAChoiceOpensTheChat() {
        Backend.start();
        FTDB.create(RuntimeEnvironment.getApplication()).deleteAll(Area.class);
        // the service that the app's start runs refreshes the areas when the tab asks for it
        MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_rb_secretary).performClick();
        RecyclerView areas = main.findViewById(R.id.presale_area_rv);
        RecyclerView others = main.findViewById(R.id.presale_other_rv);
        assertEquals(View.GONE, areas.getVisibility());

        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        waitFor(() -> areas.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, areas.getVisibility());
        assertEquals(4, others.getAdapter().getItemCount());

        Backend.layout(main.getWindow().getDecorView());
        shadowOf(main).clearNextStartedActivities();
        View bangkok = areas.getChildAt(0);
        assertEquals("曼谷", ((TextView) bangkok.findViewById(R.id.item_txt)).getText().toString());
        bangkok.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(IMLoginActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("我需要咨询 曼谷 相关的问题", chat.getStringExtra("textmessage"));
        assertEquals(1, chat.getIntExtra("message_to", 0));

        others.getChildAt(1).performClick();
        assertEquals("我需要咨询 签证 相关的问题", shadowOf(main).getNextStartedActivity().getStringExtra("textmessage"));
        controller.pause().stop().destroy();
        service.onDestroy();
    }
}
