/*
 * Drives the account screens end to end under Robolectric: each test sets a login through TestShop
 * or PrefsHelper, builds activities, clicks their views and waits with TestShop.await until the
 * UI, the saved user info or TestShop.server() reflects the step. The helpers chain together:
 * start sets the session and builds IndexActivity, tab reaches a bottom-bar fragment's view, opens
 * catches the next started screen and open builds it, and code types in the verification code
 * TestShop.server() recorded for a phone. Because Robolectric never launches a started activity
 * itself, every next screen is built from its caught intent.
 */
package com.pribero.personal.starfinder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pribero.personal.starfinder.data.DataManager;
import com.pribero.personal.starfinder.data.entry.ImproveOrderRequest;
import com.pribero.personal.starfinder.data.entry.LoginResponse;
import com.pribero.personal.starfinder.pay.PayConstants;
import com.pribero.personal.starfinder.selectphoto.activity.PhotoCropActivity;
import com.pribero.personal.starfinder.util.JsonUtils;
import com.pribero.personal.starfinder.util.PrefsHelper;
import com.pribero.personal.starfinder.view.AfterSaleListActivity;
import com.pribero.personal.starfinder.view.CenterOfServiceActivity;
import com.pribero.personal.starfinder.view.CommonWebViewActivity;
import com.pribero.personal.starfinder.view.GroupBuyOrderActivity;
import com.pribero.personal.starfinder.view.IndexActivity;
import com.pribero.personal.starfinder.view.LoginActivity;
import com.pribero.personal.starfinder.view.OrderActivity;
import com.pribero.personal.starfinder.view.RegisterActivity;
import com.pribero.personal.starfinder.view.UpdatePersonalInfoActivity;
import com.pribero.personal.starfinder.view.homeview.AddressActivity;
import com.pribero.personal.starfinder.view.homeview.CollectActivity;
import com.pribero.personal.starfinder.view.homeview.HomeFragment;
import com.pribero.personal.starfinder.view.homeview.MainFragment;
import com.pribero.personal.starfinder.view.homeview.MoreSettingActivity;
import com.pribero.personal.starfinder.view.homeview.ShopDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.pribero.personal.starfinder.TestShop.text;
import static org.robolectric.Shadows.shadowOf;

/** Account (issue 6): login, register and phone, profile, settings, the me tab, my collection, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Me-tab order entries in order; entry i must open OrderActivity with pay state i, from 0 for
     * all orders.
     */
    private static final int[] ORDER_ENTRIES = {R.id.check_all_order, R.id.no_charged_yet, R.id.no_shippment, R.id.non_recive, R.id.remain_to_be_evaluated};
    /**
     * Other me-tab entries, paired by index with SCREENS: logged in, each must open the screen at
     * its index, logged out, LoginActivity.
     */
    private static final int[] ENTRIES = {R.id.title_info_imageView, R.id.my_group_buy, R.id.rl_collect, R.id.rl_personal_address,
            R.id.center_of_service, R.id.rL_setting, R.id.after_sale};
    private static final Class<?>[] SCREENS = {UpdatePersonalInfoActivity.class, GroupBuyOrderActivity.class, CollectActivity.class,
            AddressActivity.class, CenterOfServiceActivity.class, MoreSettingActivity.class, AfterSaleListActivity.class};

    @Test
    public void cartTabAsksForLoginAndReloadsWithTheLoggedCode() throws Exception {
        // Logged out, tab 0's view is captured before login so it can be checked once the login
        // result arrives.
        IndexActivity index = start(null);
        View cart = tab(index, 0);
        // With no click, open catches the screen already started, which must be LoginActivity,
        // requested by tab 0 while logged out.
        LoginActivity login = open(index, null, LoginActivity.class);
        String phone = phone();
        code(login, R.id.et_phone, R.id.tv_get_code, R.id.et_code, phone);
        // Appending a digit makes the code wrong, so the login must show the error and leave the
        // saved user info empty.
        type(login, R.id.et_code, TestShop.server().lastCode(phone) + "9");
        login.findViewById(R.id.tv_login).performClick();
        toast("Wrong verification code");
        assertEquals("", PrefsHelper.getUserInfo());
        type(login, R.id.et_code, TestShop.server().lastCode(phone));
        login.findViewById(R.id.tv_login).performClick();
        TestShop.await(login::isFinishing);
        assertEquals(phone, user().getPhone());
        // After login, tab 0 must show its empty page for the newly logged-in user without being
        // reopened.
        TestShop.await(() -> cart.findViewById(R.id.no_data_page).getVisibility() == View.VISIBLE);
    }

    @Test
    public void registerThenResetThePasswordAndLogInWithIt() throws Exception {
        String phone = phone();
        // Mode 0 registers the phone and mode 1 resets its password, chosen by RegisterActivity's
        // do_what extra; they set secret0 and then secret1.
        for (int mode = 0; mode < 2; mode++) {
            RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("do_what", mode)).setup().get();
            assertEquals(mode == 0 ? "注册" : "找回密码", text(form, R.id.title));
            code(form, R.id.input_account, R.id.get_authcode, R.id.input_authcode, phone);
            form.findViewById(R.id.next_step).performClick();
            // The first next_step checks the code and only then shows the password fields; the
            // second click submits the password.
            TestShop.await(() -> form.findViewById(R.id.ll_input_password).getVisibility() == View.VISIBLE);
            type(form, R.id.input_password, "secret" + mode);
            form.findViewById(R.id.next_step).performClick();
            TestShop.await(form::isFinishing);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        // Switches the login to password mode; the reset replaced secret0, so it must fail and
        // secret1 succeed.
        login.findViewById(R.id.tv_login_mode).performClick();
        type(login, R.id.et_password, "secret0");
        login.findViewById(R.id.tv_login).performClick();
        toast("Wrong phone number or password");
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.tv_login).performClick();
        TestShop.await(login::isFinishing);
        assertEquals(phone, user().getPhone());
    }

    @Test
    public void changeThePhoneFromSettingsAndSeeItOnTheMeTab() throws Exception {
        View me = tab(start(phone()), 2);
        MoreSettingActivity settings = open(me.getContext(), me.findViewById(R.id.rL_setting), MoreSettingActivity.class);
        // alter_password must open RegisterActivity in mode 1, the password reset.
        assertEquals(1, opens(settings, settings.findViewById(R.id.alter_password), RegisterActivity.class).getIntExtra("do_what", -1));
        // Runs the main looper's queued tasks for one second of simulated time before the next
        // click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RegisterActivity change = open(settings, settings.findViewById(R.id.update_phone_num), RegisterActivity.class);
        assertEquals("更换手机号", text(change, R.id.title));
        String phone = phone();
        code(change, R.id.input_account, R.id.get_authcode, R.id.input_authcode, phone);
        change.findViewById(R.id.next_step).performClick();
        TestShop.await(change::isFinishing);
        // The me tab, opened before the change, must show the new phone without being reopened.
        TestShop.await(() -> ("绑定手机：" + phone).equals(text(me, R.id.tied_phone_num)));
        assertEquals(phone, user().getPhone());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editTheNicknameAndTheCroppedAvatarAndSeeThemOnTheMeTab() throws Exception {
        View me = tab(start(phone()), 2);
        String name = user().getUsername();
        assertEquals(name, text(me, R.id.user_name));
        UpdatePersonalInfoActivity edit = open(me.getContext(), me.findViewById(R.id.title_info_imageView), UpdatePersonalInfoActivity.class);
        assertEquals(name, text(edit, R.id.et_nickname));
        type(edit, R.id.et_nickname, "Nova " + name);
        edit.findViewById(R.id.tv_save).performClick();
        TestShop.await(() -> ("Nova " + name).equals(text(me, R.id.user_name)));
        assertEquals("Nova " + name, user().getUsername());

        int[] colours = {Color.BLUE, Color.RED};
        for (int source = 1; source >= 0; source--) { // the album's answer, then the camera's
            edit.findViewById(R.id.rl_avatar).performClick();
            // clickOnItem picks the dialog entry: item 1 gets an album-style answer, item 0 a
            // camera-style one.
            shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(source);
            Intent ask = shadowOf(edit).getNextStartedActivityForResult().intent, answer = new Intent();
            Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            // Blue for the album round and red for the camera round, so each round's avatar can be
            // told apart.
            picture.eraseColor(colours[source]);
            // The album answer carries the Uri of a file written here; the camera answer carries
            // no data, because the picture is written to the EXTRA_OUTPUT Uri that the request
            // named.
            Uri into = source == 1 ? Uri.fromFile(new File(edit.getCacheDir(), "album.png")) : ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = edit.getContentResolver().openOutputStream(into)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, source == 1 ? answer.setData(into) : answer);
            Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
            PhotoCropActivity cropper = Robolectric.buildActivity(PhotoCropActivity.class, crop).setup().get();
            // Waits until the cropper has loaded the picture before confirming.
            TestShop.await(() -> ((ImageView) cropper.findViewById(R.id.crop_photo)).getDrawable() != null);
            cropper.findViewById(R.id.crop_sure).performClick();
            assertTrue(cropper.isFinishing());
            String before = user().getUserphoto();
            // Hands the cropper's result back to the edit screen; the saved photo URL must then
            // differ from the one read before.
            shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            TestShop.await(() -> user().getUserphoto() != null && !user().getUserphoto().equals(before));
            // The bytes served at the new photo URL must equal the cropped file named by
            // already_crop_path.
            byte[] saved = Files.readAllBytes(Paths.get(shadowOf(cropper).getResultIntent().getStringExtra("already_crop_path")));
            try (InputStream served = new URL(user().getUserphoto()).openStream()) {
                assertArrayEquals(saved, served.readAllBytes());
            }
            ImageView avatar = me.findViewById(R.id.title_info_imageView);
            int colour = colours[source];
            // Waits until the me tab's avatar shows this round's colour, so the new photo reached
            // it.
            TestShop.await(() -> shows(avatar, colour));
        }
    }

    @Test
    public void settingsClearTheCacheShowAboutAndLogOutSoEveryEntryAsksForLogin() throws Exception {
        IndexActivity index = start(phone());
        View me = tab(index, 2);
        // A 4096-byte file in the cache gives settings a non-empty cache size to show and then
        // clear.
        File junk = new File(index.getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        MoreSettingActivity settings = open(index, me.findViewById(R.id.rL_setting), MoreSettingActivity.class);
        assertNotEquals("", text(settings, R.id.tv_cache));
        settings.findViewById(R.id.rl_cache).performClick();
        // Runs the clear-cache work queued on the main thread before the size text and file are
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", text(settings, R.id.tv_cache));
        assertFalse(junk.exists());
        Intent about = opens(settings, settings.findViewById(R.id.rl_about), CommonWebViewActivity.class);
        assertTrue(about.getStringExtra(CommonWebViewActivity.URL_KEY).endsWith("/page/about"));

        settings.findViewById(R.id.tv_quit).performClick();
        // Confirms the quit dialog; logging out must clear the name and phone on the me tab, empty
        // the saved user info and finish settings while IndexActivity stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        TestShop.await(() -> "".equals(text(me, R.id.user_name)) && "".equals(text(me, R.id.tied_phone_num)));
        assertEquals("", PrefsHelper.getUserInfo());
        assertTrue(settings.isFinishing());
        assertFalse(index.isFinishing());
        // Logged out, every order entry and every other entry must open LoginActivity instead of
        // its own screen.
        for (int id : ORDER_ENTRIES) opens(index, me.findViewById(id), LoginActivity.class);
        for (int id : ENTRIES) opens(index, me.findViewById(id), LoginActivity.class);
    }

    @Test
    public void meTabShowsTheUserAndOrderCountsAndOpensEachEntry() throws Exception {
        String phone = phone();
        IndexActivity index = start(phone);
        // Commits one order for the logged-in user through DataManager and blocks on the reply, so
        // the me tab has a count to show.
        ImproveOrderRequest request = new ImproveOrderRequest();
        ImproveOrderRequest.UserinfoBean info = request.new UserinfoBean(user().getUsertoken(), "", "", 0, 1, "ALIPAY");
        info.setIs_stock_goods(1);
        request.setUserinfo(info);
        ImproveOrderRequest.OrderinfoBean goods = request.new OrderinfoBean();
        goods.setProduct(Collections.singletonList(goods.new ProductBean("", "", "", "", "", "5104", "1")));
        request.setOrderinfo(Collections.singletonList(goods));
        DataManager.getInstance().commitOrder(request).toBlocking().first();

        View me = tab(index, 2);
        // sum1 must show 1 while the other four count views stay GONE.
        TestShop.await(() -> me.findViewById(R.id.sum1).getVisibility() == View.VISIBLE);
        assertEquals("1", text(me, R.id.sum1));
        for (int id : new int[]{R.id.sum2, R.id.sum3, R.id.sum4, R.id.sum5}) assertEquals(View.GONE, me.findViewById(id).getVisibility());
        // New users are named "User " plus the phone's last four digits: the phone has 11
        // characters and substring(7) keeps characters 7 to 10.
        assertEquals("User " + phone.substring(7), text(me, R.id.user_name));
        assertEquals("绑定手机：" + phone, text(me, R.id.tied_phone_num));
        for (int i = 0; i < ORDER_ENTRIES.length; i++)
            assertEquals(i, opens(index, me.findViewById(ORDER_ENTRIES[i]), OrderActivity.class).getIntExtra(PayConstants.payStateKey, -1));
        for (int i = 0; i < ENTRIES.length; i++) opens(index, me.findViewById(ENTRIES[i]), SCREENS[i]);
    }

    @Test
    public void collectAStoreFromItsPageSeeItInTheCollectionAndRemoveIt() throws Exception {
        TestShop.login(phone());
        // Opens store "2" through its id extra; its page must load the name Square Select before
        // collect is clicked.
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra(MainFragment.STORE_SHOP_ID_EXTRA, "2")).setup().get();
        TestShop.await(() -> "Square Select".equals(text(shop, R.id.tv_name)));
        shop.findViewById(R.id.ll_collect).performClick();
        toast("收藏店铺成功");

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.rcy_collect);
        // laidOut forces a layout pass so the RecyclerView creates rows; the list must hold
        // exactly the collected store.
        TestShop.await(() -> laidOut(list).getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("People's Square Select", text(row, R.id.tv_collect_name));
        assertEquals("2", opens(collect, row.findViewById(R.id.whole_item), ShopDetailsActivity.class)
                .getStringExtra(MainFragment.STORE_SHOP_ID_EXTRA));
        // tv_right switches to edit mode, where cancel stays disabled until a row's checkbox is
        // ticked.
        collect.findViewById(R.id.tv_right).performClick();
        View cancel = collect.findViewById(R.id.tv_cancel_collect);
        assertFalse(cancel.isEnabled());
        laidOut(list).getChildAt(0).findViewById(R.id.collect_checkBox).performClick();
        assertTrue(cancel.isEnabled());
        cancel.performClick();
        // Removing the only collected store empties the list and shows the empty page.
        TestShop.await(() -> collect.findViewById(R.id.no_data_page).getVisibility() == View.VISIBLE);
        assertEquals(0, laidOut(list).getChildCount());
    }

    @Test
    public void loginRefusesAMissingOrBadPhoneAndItsResultReachesTheMeTab() throws Exception {
        IndexActivity index = start(null);
        View me = tab(index, 2);
        LoginActivity login = open(index, null, LoginActivity.class);
        // Asking for a code with no phone, then with the too-short "12", must each be refused with
        // a toast.
        login.findViewById(R.id.tv_get_code).performClick();
        toast("请输入手机号");
        type(login, R.id.et_phone, "12");
        login.findViewById(R.id.tv_get_code).performClick();
        toast("Please enter a valid phone number");
        // Register must open mode 0 of RegisterActivity, forgot password mode 1.
        assertEquals(0, opens(login, login.findViewById(R.id.tv_register), RegisterActivity.class).getIntExtra("do_what", -1));
        assertEquals(1, opens(login, login.findViewById(R.id.tv_forget), RegisterActivity.class).getIntExtra("do_what", -1));
        // The mode button toggles: password mode shows et_password and hides the row holding
        // et_code; the second click restores code mode for the login below.
        login.findViewById(R.id.tv_login_mode).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.GONE, ((View) login.findViewById(R.id.et_code).getParent()).getVisibility());
        login.findViewById(R.id.tv_login_mode).performClick();
        String phone = phone();
        code(login, R.id.et_phone, R.id.tv_get_code, R.id.et_code, phone);
        login.findViewById(R.id.tv_login).performClick();
        // The me tab, captured before login, must show the new phone once the login result
        // arrives.
        TestShop.await(() -> ("绑定手机：" + phone).equals(text(me, R.id.tied_phone_num)));
        assertEquals("User " + phone.substring(7), text(me, R.id.user_name));
    }

    @Test
    public void profileAndPhoneChangesAreRefusedWithoutANameOrTheRightCode() throws Exception {
        // taken is registered first, so changing to it later must fail as already in use.
        String taken = phone();
        TestShop.login(taken);
        View me = tab(start(phone()), 2);
        // The saved user info and phone are kept to check that the refused changes leave both as
        // they were.
        String stored = PrefsHelper.getUserInfo(), mine = user().getPhone();
        UpdatePersonalInfoActivity edit = open(me.getContext(), me.findViewById(R.id.title_info_imageView), UpdatePersonalInfoActivity.class);
        // A nickname of one space counts as missing.
        type(edit, R.id.et_nickname, " ");
        edit.findViewById(R.id.tv_save).performClick();
        toast("请输入昵称");
        // Mode 2 is built directly; with no phone typed, next_step must be refused.
        RegisterActivity change = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("do_what", 2)).setup().get();
        change.findViewById(R.id.next_step).performClick();
        toast("请输入手机号");
        code(change, R.id.input_account, R.id.get_authcode, R.id.input_authcode, taken);
        change.findViewById(R.id.next_step).performClick();
        toast("This phone number is already in use");
        type(change, R.id.input_account, phone());
        // A fresh phone with the code "x" passes the in-use check and fails on the code.
        type(change, R.id.input_authcode, "x");
        change.findViewById(R.id.next_step).performClick();
        toast("Wrong verification code");
        assertFalse(change.isFinishing());
        assertEquals(stored, PrefsHelper.getUserInfo());
        assertEquals("绑定手机：" + mine, text(me, R.id.tied_phone_num));
        // With the saved user info emptied, UpdatePersonalInfoActivity must finish as soon as it
        // is created.
        PrefsHelper.saveUserInfo("");
        assertTrue(Robolectric.buildActivity(UpdatePersonalInfoActivity.class).setup().get().isFinishing());
    }

    // ---- helpers ----

    private static String phone() {
        // Builds an 11-digit number starting with 13: nextInt(899999999) gives 0 to 899999998, and
        // adding 100000000 gives nine digits from 100000000 to 999999998, so tests repeat a phone
        // only by chance.
        return "13" + (100000000 + new Random().nextInt(899999999));
    }

    private static LoginResponse user() {
        // Parses the user info saved by login; it reads the stored value on every call, so it
        // reflects updates the screens make.
        return JsonUtils.fromJson(PrefsHelper.getUserInfo(), LoginResponse.class);
    }

    /** Logs the phone in (none: logs out) and starts the app's main screen. */
    private static IndexActivity start(String phone) throws Exception {
        // TestShop.server() is called first, so it is set up before login and before IndexActivity
        // is built.
        TestShop.server();
        if (phone != null) TestShop.login(phone);
        else PrefsHelper.saveUserInfo("");
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Taps a tab of the bottom bar and gives the view of the tab fragment it shows. */
    private static View tab(IndexActivity index, int tab) throws Exception {
        ((HomeFragment) index.getSupportFragmentManager().findFragmentById(R.id.index_container)).indicator.getChildAt(tab).performClick();
        // Tags follow the bar's order; the fragment appears only after the click's transaction
        // runs, hence the wait.
        String tag = new String[]{"MessageFragment", "MainFragment", "PersonalFragment"}[tab];
        TestShop.await(() -> index.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return index.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Clicks the view (none: what is already started) and gives the intent of the screen that opens, which must be of the type. */
    private static Intent opens(Object from, View click, Class<?> type) throws Exception {
        // from is an activity or a view inside one, whose context must be an Activity for the
        // cast.
        Activity a = (Activity) (from instanceof Activity ? from : ((View) from).getContext());
        if (click != null) {
            while (shadowOf(a).getNextStartedActivity() != null) ;
            click.performClick();
        }
        // peek waits without consuming; getNextStartedActivity then takes the intent, whose
        // component must be the expected class.
        TestShop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Object from, View click, Class<T> type) throws Exception {
        // Builds the caught screen from its own intent so its extras reach it.
        return Robolectric.buildActivity(type, opens(from, click, type)).setup().get();
    }

    /** Asks for a code for the phone and types in the one the stand-in logged. */
    private static void code(Activity a, int phoneField, int ask, int codeField, String phone) throws Exception {
        type(a, phoneField, phone);
        a.findViewById(ask).performClick();
        // Waits until TestShop.server() has recorded a code for this phone, then types that code.
        TestShop.await(() -> TestShop.server().lastCode(phone) != null);
        type(a, codeField, TestShop.server().lastCode(phone));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) throws Exception {
        // Waits rather than checking once, because the toast can follow an asynchronous reply.
        TestShop.await(() -> ShadowToast.showedToast(text));
    }

    /** Whether the middle of the picture the view shows has about this colour (the crop is sent as JPEG). */
    private static boolean shows(ImageView view, int colour) {
        Drawable d = view.getDrawable();
        // No drawable, or one without an intrinsic size, counts as not shown yet, so the await
        // keeps polling.
        if (d == null || d.getIntrinsicWidth() <= 0) return false;
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Sums the absolute red, green and blue differences and passes under 60: a pixel of (4, 2,
        // 250) against blue (0, 0, 255) differs by 4 + 2 + 5 = 11.
        return Math.abs(Color.red(p) - Color.red(colour)) + Math.abs(Color.green(p) - Color.green(colour)) + Math.abs(Color.blue(p) - Color.blue(colour)) < 60;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        View root = list.getRootView();
        // Measures and lays out the whole window at 720 by 4000 px so the RecyclerView binds its
        // rows; without a layout pass it has no children to count.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return list;
    }
}
