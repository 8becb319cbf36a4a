/*
 * Covers the brand library's flows against the test backend. A brand is collected and uncollected
 * from its detail page, with each step confirmed through a dialog and checked in
 * brand_collections. The shop's collected list is checked to open the brand again. In choose mode,
 * picking a category narrows the brands, and picking a brand returns it as the activity result. A
 * search still spans every category after a refresh. A brand missing from the library is sent for
 * review with the chosen category. confirm and openToChoose are shared steps, and collected()
 * reads the store for the signed-in shop.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.start.StartSupport;
import com.calritia.snailshop.view.activity.BrandColActivity;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.calritia.snailshop.view.activity.BrandLibraryActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/** Brand library «品牌库»: collecting a brand «收藏品牌» on its page, and the shop's collected brands. */
@RunWith(StartRunner.class)
public class BrandLibraryJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /**
     * The filter uses CustomApp.shopId as the string set at sign-in, so it must be called after
     * signIn.
     */
    private List<JsonObject> collected() {
        return backend.store().table("brand_collections").where("shop_id", CustomApp.shopId);
    }

    /**
     * Asserts the latest dialog's question before pressing its positive button, so a wrong dialog
     * fails here and is never confirmed.
     */
    private static void confirm(String content) {
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    @Test
    public void aBrandIsCollectedListedAndLetGo() {
        Activity signIn = StartSupport.signIn(backend, "13800001291", "secret1291", "进货店");
        JsonObject brand = backend.store().table("brands").insert("id", Json.obj("name", "喵星厨房", "logo", "",
                "background", "", "intro", "猫粮品牌", "publish_count", 0, "productNum", 0));
        // start is called with the brand id and 0, and the intent it starts is then launched.
        BrandDetailActivity.start(signIn, Json.integer(brand, "id"), 0);
        Activity detail = launch(nextIntent(signIn));
        idleUntil(() -> "喵星厨房".equals(text(detail, R.id.title_name)), "the brand");
        // An uncollected brand shows "收藏品牌". Collecting it flips the label to "取消收藏", which the
        // waits below rely on.
        assertEquals("收藏品牌", text(detail, R.id.tv_brand_detail_product_col));

        click(detail, R.id.ll_brand_detail_product_col);
        confirm("是否收藏该品牌商？");
        idleUntil(() -> "取消收藏".equals(text(detail, R.id.tv_brand_detail_product_col)), "the brand to be collected");
        assertTrue(ShadowToast.showedToast("收藏成功"));
        assertEquals(1, collected().size());
        assertEquals(Json.integer(brand, "id"), Json.integer(collected().get(0), "brand_id"));

        // Tapping a row in the collected list is expected to start the detail page with the
        // brand's id in "brand_id".
        Activity mine = launch(new Intent(signIn, BrandColActivity.class));
        android.view.View list = view(mine, R.id.rv_brand_col_list);
        idleUntil(() -> listTexts(list).contains("喵星厨房"), "the collected brand");
        listRow(list, "喵星厨房").performClick();
        idle();
        Intent again = nextIntent(mine);
        assertEquals(BrandDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(Json.integer(brand, "id"), again.getIntExtra("brand_id", 0));

        // The first detail activity is still live and is used again to take the brand back.
        click(detail, R.id.ll_brand_detail_product_col);
        confirm("是否取消收藏该品牌商？");
        idleUntil(() -> "收藏品牌".equals(text(detail, R.id.tv_brand_detail_product_col)), "the brand to be let go");
        assertTrue(ShadowToast.showedToast("取消成功"));
        assertTrue(collected().isEmpty());
    }

    /** The brand library as a product's form opens it to choose the product's brand. */
    private Activity openToChoose(Activity from) {
        // "isSelect" true opens the library to choose a brand and return it, rather than to
        // browse.
        Intent intent = new Intent(from, BrandLibraryActivity.class);
        intent.putExtra("isSelect", true);
        return launch(intent);
    }

    @Test
    public void aBrandIsChosenFromItsCategory() {
        Activity signIn = StartSupport.signIn(backend, "13800001292", "secret1292", "进货店");
        // Two categories with one brand each, so choosing "处方粮" should list "喵星主粮" and not "汪汪玩具".
        JsonObject food = backend.store().table("brand_categories").insert("id", Json.obj("name", "处方粮"));
        JsonObject toys = backend.store().table("brand_categories").insert("id", Json.obj("name", "玩具"));
        backend.store().table("brands").insert("id", Json.obj("name", "汪汪玩具", "category_id", Json.integer(toys, "id"),
                "logo", "", "background", ""));
        JsonObject chosen = backend.store().table("brands").insert("id", Json.obj("name", "喵星主粮",
                "category_id", Json.integer(food, "id"), "logo", "", "background", ""));
        Activity library = openToChoose(signIn);
        android.view.View categories = view(library, R.id.rv_brand_library_category);
        idleUntil(() -> listTexts(categories).contains("处方粮"), "the brand categories");
        listRow(categories, "处方粮").performClick();
        idle();
        android.view.View brands = view(library, R.id.rv_brand_library_brands);
        idleUntil(() -> listTexts(brands).contains("喵星主粮"), "the category's brands");
        assertTrue(!listTexts(brands).contains("汪汪玩具"));
        // In choose mode the title's right action reads "添加品牌"; aMissingBrandIsSentForReview uses
        // it.
        assertEquals("添加品牌", text(library, R.id.title_right));

        listRow(brands, "喵星主粮").performClick();
        idle();

        // Choosing a brand closes the library with RESULT_OK and the brand as a "brand"
        // parcelable.
        assertTrue(library.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(library).getResultCode());
        com.calritia.snailshop.bean.BrandBean.ListBean brand = org.robolectric.Shadows.shadowOf(library)
                .getResultIntent().getParcelableExtra("brand");
        assertEquals(Json.integer(chosen, "id"), brand.getId());
        assertEquals("喵星主粮", brand.getName());
    }

    @Test
    public void aSearchIsRefreshedOverEveryCategory() {
        Activity signIn = StartSupport.signIn(backend, "13800001294", "secret1294", "进货店");
        // The searched brand sits in "逗猫棒" and not in "猫砂", so finding it shows the results are
        // not confined to one category.
        backend.store().table("brand_categories").insert("id", Json.obj("name", "猫砂"));
        JsonObject toys = backend.store().table("brand_categories").insert("id", Json.obj("name", "逗猫棒"));
        backend.store().table("brands").insert("id", Json.obj("name", "喵趣逗猫棒", "category_id", Json.integer(toys, "id"),
                "logo", "", "background", ""));
        Activity library = openToChoose(signIn);
        android.view.View brands = view(library, R.id.rv_brand_library_brands);
        idleUntil(() -> listTexts(view(library, R.id.rv_brand_library_category)).contains("逗猫棒"), "the brand categories");
        type(library, R.id.ed_brand_library_search, "喵趣");
        idleUntil(() -> listTexts(brands).contains("喵趣逗猫棒"), "the searched brand");

        // a pull to refresh searches every category again, as the search did
        backend.store().table("brands").insert("id", Json.obj("name", "喵趣猫爬架", "category_id", Json.integer(toys, "id"),
                "logo", "", "background", ""));
        // The refresh listener is read from the layout's "mRefreshListener" field by reflection
        // and called directly, as a pull gesture would call it.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = view(library, R.id.srl_brand_library_refresh);
        ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) org.robolectric.util.ReflectionHelpers
                .getField(refresh, "mRefreshListener")).onRefresh(refresh);
        // The brand inserted after the search appears only through the refresh, and the earlier
        // hit must still be listed.
        idleUntil(() -> listTexts(brands).contains("喵趣猫爬架"), "the refreshed search");
        assertTrue(listTexts(brands).contains("喵趣逗猫棒"));
    }

    @Test
    public void aMissingBrandIsSentForReview() {
        Activity signIn = StartSupport.signIn(backend, "13800001293", "secret1293", "进货店");
        // The chosen category is what the review row should carry as category_id.
        JsonObject snacks = backend.store().table("brand_categories").insert("id", Json.obj("name", "零食"));
        Activity library = openToChoose(signIn);
        android.view.View categories = view(library, R.id.rv_brand_library_category);
        idleUntil(() -> listTexts(categories).contains("零食"), "the brand categories");
        listRow(categories, "零食").performClick();
        idle();

        // The title action opens a dialog for typing the missing brand's name.
        click(library, R.id.title_right);
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("猫咪日记");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(library::isFinishing, "the brand to be sent");

        assertTrue(ShadowToast.showedToast("添加成功"));
        // The typed name comes back to the caller under "brand_name" even though no brand id
        // exists yet.
        assertEquals("猫咪日记", org.robolectric.Shadows.shadowOf(library).getResultIntent().getStringExtra("brand_name"));
        JsonObject review = backend.store().table("brand_reviews").first(b -> "猫咪日记".equals(Json.str(b, "name")));
        assertEquals(Integer.parseInt(CustomApp.shopId), Json.integer(review, "shop_id"));
        assertEquals(Json.integer(snacks, "id"), Json.integer(review, "category_id"));
    }
}
