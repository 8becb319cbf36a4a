/*
 * Tests the selling-points area of the app against a fake backend. Every test first calls
 * `signInWithBrands`, which seeds shared brand categories, four brands and the shop's collections
 * of three of them. It then reaches a screen either through `openSellingPoints` or through
 * `BrandDetailActivity.start`, follows the intents each tap produces with `nextIntent` and
 * `launch`, and asserts on list texts and backend rows. Because backend tables outlive a test,
 * every seeded name gets a suffix taken from the phone number, so each test can only see its own
 * brands. The fields hold the seeded rows, so that later steps can look up their ids.
 */
package com.calritia.snailshop.inventory;

import static com.calritia.snailshop.start.StartSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.start.StartRunner;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.activity.BrandCategoryListActivity;
import com.calritia.snailshop.view.activity.BrandDetailActivity;
import com.calritia.snailshop.view.activity.BrandProductActivity;
import com.calritia.snailshop.view.activity.BrandProductDetailActivity;
import com.calritia.snailshop.view.activity.BrandReleaseActivity;
import com.calritia.snailshop.view.activity.CofReleaseSuccessActivity;
import com.calritia.snailshop.view.activity.HomeBrandMoreCategoryActivity;
import com.calritia.snailshop.view.activity.HomeBrandSearchActivity;
import com.calritia.snailshop.view.activity.SellingPointActivity;
import com.calritia.snailshop.view.activity.SellingPointDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;

/**
 * Selling points: the shop's brands by category and by search (SellingPointActivity,
 * HomeBrandFragment, BrandListFragment, HomeBrandMoreCategoryActivity, HomeBrandSearchActivity), the
 * brand library «品牌库» (SellingPointDetailsActivity), and a brand's page: its products «商品详情»,
 * agents «联系代理商», materials (BrandCategoryListActivity) and a new material (BrandReleaseActivity),
 * and the materials a search finds «好物素材».
 */
@RunWith(StartRunner.class)
public class SellingPointJobTest {
    private BackendServer backend;
    private JsonObject food, toys, goods, royal, squeaky, nest;
    /**
     * Set by `signInWithBrands` before any `n` call; it is null until then, which would turn every
     * name into a string ending in "null".
     */
    private String sfx;

    @Before
    public void setUp() throws Exception {
        backend = backend();
        startApp(backend);
    }

    @After
    public void tearDown() throws Exception {
        stopApp();
    }

    /** Names made the test's own (the backend's tables outlive a test). */
    private String n(String name) {
        // For phone "18800000601" the suffix is "601", so "皇家" becomes "皇家601".
        return name + sfx;
    }

    /** Three categories, four brands; the shop has collected 皇家 (food), 吱吱玩具 (toys) and 暖窝 (goods). */
    private Activity signInWithBrands(String phone) {
        // The password is "secret" plus the phone's last four digits, e.g. "secret0601". Signing
        // in comes first so that `CustomApp.shopId` is set before the collections are inserted.
        Activity signIn = signIn(backend, phone, "secret" + phone.substring(7), "卖点店");
        // Takes the last three digits of the phone, so each test's phone must differ in those
        // digits for its names to be distinct.
        sfx = phone.substring(8);
        food = backend.store().table("brand_categories").insert("id", Json.obj("name", n("主粮")));
        toys = backend.store().table("brand_categories").insert("id", Json.obj("name", n("玩具")));
        royal = brand(n("皇家"), food, 3, "法国猫粮");
        squeaky = brand(n("吱吱玩具"), toys, 0, "发声玩具");
        // The 用品 category is inserted after the first two brands, but it still gets the third id
        // of the three categories.
        goods = backend.store().table("brand_categories").insert("id", Json.obj("name", n("用品")));
        nest = brand(n("暖窝"), goods, 0, "宠物窝");
        // 冠能 is in the food category but is never collected, so the shop's own brand list should
        // leave it out while the brand library shows it.
        brand(n("冠能"), food, 0, "");
        // Only these three brands are collected; the `created` value is the same for each.
        for (JsonObject b : new JsonObject[]{royal, squeaky, nest}) {
            backend.store().table("brand_collections").insert("id", Json.obj("shop_id", Integer.parseInt(CustomApp.shopId),
                    "brand_id", Json.integer(b, "id"), "created", 1));
        }
        return signIn;
    }

    private JsonObject brand(String name, JsonObject category, int products, String intro) {
        // `publish_count` 2 is what makes a brand row read "2条卖点素材", and `productNum` is the count
        // passed in, 3 for 皇家.
        return backend.store().table("brands").insert("id", Json.obj("name", name, "category_id", Json.integer(category, "id"),
                "logo", "", "background", "", "intro", intro, "publish_count", 2, "productNum", products, "updated", "1700000000"));
    }

    /** The brands a brand list shows (its rows past the category header). */
    private List<String> brandNames(View list) {
        // Keeps the list's order and drops every text that is not one of the four brand names,
        // such as the header and the material counts, so tests can compare against an exact
        // ordered list.
        List<String> names = new java.util.ArrayList<>();
        for (String t : listTexts(list)) {
            if (List.of(n("皇家"), n("吱吱玩具"), n("暖窝"), n("冠能")).contains(t)) names.add(t);
        }
        return names;
    }

    private Activity openSellingPoints(Activity from) {
        // The `selling_point_notice` jump is expected to target `SellingPointActivity`; the
        // assertion fails the test if another screen is chosen.
        ActivityJump.pushJump(from, "selling_point_notice", 0, null, false);
        Intent i = nextIntent(from);
        assertEquals(SellingPointActivity.class.getName(), i.getComponent().getClassName());
        return launch(i);
    }

    @Test
    public void theShopsBrandsAreListedByCategoryAndOpenTheirPage() {
        Activity signIn = signInWithBrands("18800000601");
        Activity points = openSellingPoints(signIn);
        View list = view(points, R.id.rv_brand_list);
        idleUntil(() -> listTexts(list).containsAll(List.of(n("皇家"), n("吱吱玩具"), n("暖窝"), "2条卖点素材")), "the shop's brands");
        // An uncollected brand of a listed category does not appear.
        assertFalse(listTexts(list).contains(n("冠能")));

        // the header offers 全部 and the first categories, the "more" page all of them
        View header = row((androidx.recyclerview.widget.RecyclerView) list, 0);
        View categories = header.findViewById(R.id.rv_header_brand_category);
        // With three categories seeded, three entries means 全部 plus two of them; the more page
        // checked next lists all four.
        idleUntil(() -> listTexts(categories).size() == 3, "the brand categories");
        assertEquals("全部", listTexts(categories).get(0));
        header.findViewById(R.id.fl_header_brand_category_more).performClick();
        idle();
        Intent toMore = nextIntent(points);
        assertEquals(HomeBrandMoreCategoryActivity.class.getName(), toMore.getComponent().getClassName());
        Activity more = launch(toMore);
        View all = view(more, R.id.rv_hbmc_list);
        assertTrue(listTexts(all).containsAll(List.of("全部", n("主粮"), n("玩具"), n("用品"))));
        listRow(all, n("玩具")).performClick();
        idle();
        // Choosing a category finishes the more page, which hands its choice back as an activity
        // result.
        assertTrue(more.isFinishing());
        // The result is passed back to the selling-points screen by hand with `receiveResult`; the
        // test does not rely on it arriving by itself.
        shadowOf(points).receiveResult(toMore, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        // After choosing 玩具, only that category's collected brand remains.
        idleUntil(() -> brandNames(list).equals(List.of(n("吱吱玩具"))), "the toy brands");

        listRow(categories, "全部").performClick();
        idleUntil(() -> brandNames(list).size() == 3, "all the shop's brands again");
        // Tapping a brand opens its page with the brand's id in the `brand_id` extra.
        listRow(list, n("暖窝")).performClick();
        idle();
        Intent toBrand = nextIntent(points);
        assertEquals(BrandDetailActivity.class.getName(), toBrand.getComponent().getClassName());
        assertEquals(Json.integer(nest, "id"), toBrand.getIntExtra("brand_id", 0));
    }

    @Test
    public void aSearchedWordBecomesTodaysHotWord() {
        Activity signIn = signInWithBrands("18800000602");
        Activity points = openSellingPoints(signIn);
        click(points, R.id.tv_home_brand_search);
        Intent toSearch = nextIntent(points);
        assertEquals(HomeBrandSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        Activity search = launch(toSearch);
        View hots = view(search, R.id.rv_home_brand_search_hot);
        idle();
        // The word has not been searched yet, so it is not yet among the hot words.
        assertFalse(listTexts(hots).contains(n("皇家")));

        type(search, R.id.ed_home_brand_search, n("皇家"));
        View found = view(search, R.id.rv_brand_list);
        idleUntil(() -> listTexts(found).contains(n("皇家")), "the brands found");
        assertFalse(listTexts(found).contains(n("吱吱玩具")));
        // Typing alone, with no search button, fills the results and shows the result panel.
        assertEquals(View.VISIBLE, view(search, R.id.ll_home_brand_search_result).getVisibility());
        click(search, R.id.tv_home_brand_search_cancel);
        // Cancel closes the search screen.
        assertTrue(search.isFinishing());

        // the next search offers the word among today's hot words, and a tap searches it again
        Activity again = launch(toSearch);
        View hotsAgain = view(again, R.id.rv_home_brand_search_hot);
        idleUntil(() -> listTexts(hotsAgain).contains(n("皇家")), "today's hot words");
        listRow(hotsAgain, n("皇家")).performClick();
        idle();
        // Tapping a hot word puts it into the search box and runs the search.
        assertEquals(n("皇家"), ((EditText) view(again, R.id.ed_home_brand_search)).getText().toString());
        View foundAgain = view(again, R.id.rv_brand_list);
        idleUntil(() -> listTexts(foundAgain).contains(n("皇家")), "the brands found again");
        // The typed search and the hot-word tap each count once, so the word's `times` is 2.
        assertEquals(2, Json.integer(backend.store().table("brand_searches").first(x -> n("皇家").equals(Json.str(x, "kw"))), "times"));
    }

    @Test
    public void aBrandsProductsAreListedAndOneIsShown() {
        Activity signIn = signInWithBrands("18800000603");
        backend.store().table("cloud_products").insert("id", Json.obj("name", "皇家室内成猫粮",
                "brand_id", Json.integer(royal, "id"), "out_price", 168, "price", "168", "intro", "室内猫专用",
                "logos", Json.arr(List.of("http://127.0.0.1:9/p/1.png")), "p_list", Json.arr(List.of())));
        backend.store().table("cloud_products").insert("id", Json.obj("name", "皇家幼猫粮", "brand_id", Json.integer(royal, "id"),
                "out_price", 99, "price", "99"));
        // Brand id 999 is not one of the seeded brands, so this product must not show up on the
        // royal brand's tab.
        backend.store().table("cloud_products").insert("id", Json.obj("name", "冠能成犬粮", "brand_id", 999, "out_price", 120));

        // Opens the page straight from the sign-in screen; the last argument is passed as 0.
        BrandDetailActivity.start(signIn, Json.integer(royal, "id"), 0);
        Activity detail = launch(nextIntent(signIn));
        idleUntil(() -> n("皇家").equals(text(detail, R.id.title_name)), "the brand");
        // the products tab
        clickText(detail, "产品");
        View tab = view(detail, R.id.rv_brand_product_list);
        idleUntil(() -> listTexts(tab).containsAll(List.of("皇家室内成猫粮", "皇家幼猫粮")), "the brand's products");
        assertFalse(listTexts(tab).contains("冠能成犬粮"));

        // the brand's product page, and a product's detail
        click(detail, R.id.ll_brand_detail_product_num);
        Intent toProducts = nextIntent(detail);
        assertEquals(BrandProductActivity.class.getName(), toProducts.getComponent().getClassName());
        // The products page receives the whole brand as a parcelable `BrandBean.ListBean`, not
        // just its id.
        assertEquals(Json.integer(royal, "id"), ((BrandBean.ListBean) toProducts.getParcelableExtra("brand")).getId());
        Activity products = launch(toProducts);
        assertEquals(n("皇家") + "商品", text(products, R.id.title_name));
        // The brand's intro "法国猫粮" from `signInWithBrands` is shown under the title.
        assertEquals("法国猫粮", text(products, R.id.tv_brand_product_content));
        View list = view(products, R.id.rv_brand_product_list);
        idleUntil(() -> listTexts(list).contains("皇家室内成猫粮"), "the products");
        // Exactly the two products of this brand are listed.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
        listRow(list, "皇家室内成猫粮").performClick();
        idle();
        Intent toProduct = nextIntent(products);
        assertEquals(BrandProductDetailActivity.class.getName(), toProduct.getComponent().getClassName());
        Activity product = launch(toProduct);
        idleUntil(() -> "皇家室内成猫粮".equals(text(product, R.id.tv_bpd_name)), "the product");
        assertEquals("商品详情", text(product, R.id.title_name));
        // `out_price` 168 is shown with two decimals as "¥168.00".
        assertEquals("¥168.00", text(product, R.id.tv_bpd_price));
        assertEquals("室内猫专用", text(product, R.id.tv_bpd_desc));
        // One logo URL gives a picture counter of "1/1".
        assertEquals("1/1", text(product, R.id.tv_bpd_pic_num));
        // The product's detail is fetched from the backend by this call.
        assertTrue(backend.calls().contains("GET v2/merchant/brand/product/info"));
    }

    @Test
    public void aBrandsAgentsAreSearchedAndCallingThemNeedsCertification() {
        Activity signIn = signInWithBrands("18800000604");
        int royalId = Json.integer(royal, "id");
        backend.store().table("brand_agents").insert("id", Json.obj("brand_id", royalId, "name", "上海宠源贸易",
                "telephone", "02166661234", "address", "上海市徐汇区"));
        backend.store().table("brand_agents").insert("id", Json.obj("brand_id", royalId, "name", "杭州喵喵商贸",
                "telephone", "057188885678", "address", "杭州市西湖区"));
        // This agent belongs to another brand and must not be listed for 皇家.
        backend.store().table("brand_agents").insert("id", Json.obj("brand_id", Json.integer(squeaky, "id"),
                "name", "北京玩具批发", "telephone", "01012345678", "address", "北京市"));

        BrandDetailActivity.start(signIn, royalId, 0);
        Activity detail = launch(nextIntent(signIn));
        idleUntil(() -> n("皇家").equals(text(detail, R.id.title_name)), "the brand");
        clickText(detail, "代理商");
        View agents = view(detail, R.id.rv_brand_contact_list);
        idleUntil(() -> listTexts(agents).containsAll(List.of("名称：上海宠源贸易", "名称：杭州喵喵商贸")), "the brand's agents");
        assertFalse(listTexts(agents).contains("名称：北京玩具批发"));
        // an uncertified shop sees no numbers
        assertTrue(listTexts(agents).contains("***********"));
        assertFalse(listTexts(agents).contains("02166661234"));

        type(detail, R.id.ed_brand_contact_search, "杭州");
        // Typing "杭州" filters the list by text; the test waits until the Shanghai agent is gone.
        idleUntil(() -> !listTexts(agents).contains("名称：上海宠源贸易"), "the agents found");
        assertTrue(listTexts(agents).contains("名称：杭州喵喵商贸"));

        listRow(agents, "名称：杭州喵喵商贸").findViewById(R.id.tv_item_bc_call_phone).performClick();
        idle();
        // Calling an agent from an uncertified shop shows the certification prompt rather than
        // dialling.
        assertTrue(dialogTexts().contains("该功能仅认证店铺可用，是否立即认证？"));
    }

    @Test
    public void aMaterialIsPublishedForTheBrandWithItsCategoryAndProduct() {
        Activity signIn = signInWithBrands("18800000605");
        int royalId = Json.integer(royal, "id");
        // 干粮 is inserted first, and the release page is expected to preselect it.
        JsonObject dry = backend.store().table("brand_goods_categories").insert("id", Json.obj("brand_id", royalId, "name", "干粮"));
        backend.store().table("brand_goods_categories").insert("id", Json.obj("brand_id", royalId, "name", "湿粮"));
        // The single product of the 干粮 category; it is what the relation picker offers once that
        // category is chosen.
        JsonObject kibble = backend.store().table("cloud_products").insert("id", Json.obj("name", "皇家室内成猫粮",
                "brand_id", royalId, "category_id", Json.integer(dry, "id")));

        BrandDetailActivity.start(signIn, royalId, 0);
        Activity detail = launch(nextIntent(signIn));
        idleUntil(() -> n("皇家").equals(text(detail, R.id.title_name)), "the brand");
        click(detail, R.id.fab_brand_detail_release);
        Intent toRelease = nextIntent(detail);
        assertEquals(BrandReleaseActivity.class.getName(), toRelease.getComponent().getClassName());
        Activity release = launch(toRelease);
        idleUntil(() -> "干粮".equals(text(release, R.id.tv_brand_release_goods_category)), "the brand's goods categories");

        click(release, R.id.title_right);
        // Submitting with empty content is refused with a toast.
        assertTrue(ShadowToast.showedToast("请输入素材内容"));
        type(release, R.id.ed_brand_release_content, "室内猫也爱吃，挑嘴猫实测");
        // The category's products are fetched by this call, so the picker has something to show;
        // the extra `idle` lets the response reach the screen.
        idleUntil(() -> backend.calls().contains("POST v2/cloud_product/product/list"), "the category's products");
        idle();
        click(release, R.id.ll_brand_release_relation_goods);
        // Confirming the picker without choosing keeps its first entry, the only product.
        clickText(release, "确定");
        assertEquals("皇家室内成猫粮", text(release, R.id.tv_brand_release_relation_goods));

        // A second submit with content succeeds, finishes the release page and opens the success
        // page.
        click(release, R.id.title_right);
        Intent done = nextIntent(release);
        assertEquals(CofReleaseSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(release.isFinishing());
        JsonObject m = backend.store().table("brand_fodders").first(f -> Json.integer(f, "brand_id") == royalId);
        assertEquals("室内猫也爱吃，挑嘴猫实测", Json.str(m, "content"));
        // Expects `source_type` 3, `cid` set to the preselected category, the picked product and
        // `status` 1 on the stored material, along with the shop's id.
        assertEquals(3, Json.integer(m, "source_type"));
        assertEquals(Json.integer(dry, "id"), Json.integer(m, "cid"));
        assertEquals(Json.integer(kibble, "id"), Json.integer(m, "brand_product_id"));
        assertEquals(1, Json.integer(m, "status"));
        assertEquals(Integer.parseInt(CustomApp.shopId), Json.integer(m, "shop_id"));
    }

    @Test
    public void theBrandLibraryListsTheBrandsAndTheirGoodsByCategory() {
        Activity signIn = signInWithBrands("18800000606");
        // Each goods category belongs to one brand; the library groups the goods by these
        // categories.
        JsonObject dry = backend.store().table("brand_goods_categories").insert("id", Json.obj("brand_id", Json.integer(royal, "id"), "name", n("干粮")));
        JsonObject squeakers = backend.store().table("brand_goods_categories").insert("id", Json.obj("brand_id", Json.integer(squeaky, "id"), "name", n("发声玩具")));
        backend.store().table("cloud_products").insert("id", Json.obj("name", n("室内成猫粮"), "category_id", Json.integer(dry, "id")));
        backend.store().table("cloud_products").insert("id", Json.obj("name", n("吱吱小黄鸭"), "category_id", Json.integer(squeakers, "id")));

        Activity points = openSellingPoints(signIn);
        click(points, R.id.iv_home_brand_all);
        Intent toLibrary = nextIntent(points);
        assertEquals(SellingPointDetailsActivity.class.getName(), toLibrary.getComponent().getClassName());
        Activity library = launch(toLibrary);
        assertEquals("品牌库", text(library, R.id.title_name));
        View categories = view(library, R.id.rv_selling_point_details_categroies);
        idleUntil(() -> listTexts(categories).containsAll(List.of(n("主粮"), n("玩具"), n("用品"))), "the brand categories");
        View brands = view(library, R.id.rv_selling_point_details_brand);
        listRow(categories, n("主粮")).performClick();
        // Brands are listed in insertion order for the chosen category, and uncollected 冠能 appears
        // here, unlike on the shop's list.
        idleUntil(() -> listTexts(brands).equals(List.of(n("皇家"), n("冠能"))), "the food brands");

        listRow(categories, n("玩具")).performClick();
        idleUntil(() -> listTexts(brands).equals(List.of(n("吱吱玩具"))), "the toy brands");
        listRow(brands, n("吱吱玩具")).performClick();
        idle();
        Intent toBrand = nextIntent(library);
        assertEquals(BrandDetailActivity.class.getName(), toBrand.getComponent().getClassName());
        assertEquals(Json.integer(squeaky, "id"), toBrand.getIntExtra("brand_id", 0));

        // the goods of the category, and a search over every category
        click(library, R.id.tv_selling_point_details_goods);
        View goods = view(library, R.id.rv_selling_point_details_goods);
        // The goods tab lists the chosen category's goods-category names together with their
        // products.
        idleUntil(() -> listTexts(goods).containsAll(List.of(n("发声玩具"), n("吱吱小黄鸭"))), "the toy goods");
        EditText search = view(library, R.id.ed_selling_point_details_search);
        search.setText(n("成猫粮"));
        // The search is fired through the keyboard's search action, not a button.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> listTexts(goods).contains(n("室内成猫粮")), "the goods found");
        // The search "成猫粮" matches only the food product, even though the toy category was the one
        // selected.
        assertFalse(listTexts(goods).contains(n("吱吱小黄鸭")));
        // Each goods row holds a nested list of its products, so the product row is found inside
        // the 干粮 row.
        View kind = listRow(goods, n("干粮")).findViewById(R.id.rv_item_selling_point_details_content);
        listRow(kind, n("室内成猫粮")).performClick();
        idle();
        Intent toProductsBrand = nextIntent(library);
        assertEquals(BrandDetailActivity.class.getName(), toProductsBrand.getComponent().getClassName());
        // Tapping a product opens the page of the brand that owns its goods category.
        assertEquals(Json.integer(royal, "id"), toProductsBrand.getIntExtra("brand_id", 0));
    }

    /**
     * The tests use status 2 for materials that should be shown and 1 for ones that should not.
     * `brand_product_id` ties materials of the same product together, and `category_info.name`
     * becomes the title of the product's material list.
     */
    private JsonObject material(JsonObject brand, String content, String category, int product, int status) {
        return backend.store().table("brand_fodders").insert("id", Json.obj("brand_id", Json.integer(brand, "id"),
                "brand_name", Json.str(brand, "name"), "brand_info", Json.obj("name", Json.str(brand, "name"), "logo", ""),
                "content", content, "source_type", 3, "category_info", Json.obj("name", category), "brand_product_id", product,
                "status", status, "created", "1700000000", "comment_times", 0, "share_times", 0, "colletion_times", 0));
    }

    @Test
    public void aBrandsMaterialsOfOneProductAreListedAndOneIsCollected() {
        Activity signIn = signInWithBrands("18800000607");
        // Three royal materials with status 2: two for product 11 and one for product 12.
        material(royal, "室内猫实测一周", "干粮", 11, 2);
        JsonObject picky = material(royal, "挑嘴猫也爱吃", "干粮", 11, 2);
        material(royal, "幼猫首选配方", "幼猫粮", 12, 2);
        material(royal, "还在审核的素材", "干粮", 11, 1);
        material(squeaky, "小黄鸭开箱", n("玩具"), 13, 2);

        BrandDetailActivity.start(signIn, Json.integer(royal, "id"), 0);
        Activity detail = launch(nextIntent(signIn));
        View materials = view(detail, R.id.rv_brand_material_material);
        idleUntil(() -> listTexts(materials).containsAll(List.of("室内猫实测一周", "挑嘴猫也爱吃", "幼猫首选配方")), "the brand's materials");
        // The status-1 material and the other brand's material are not shown on 皇家's page.
        assertFalse(listTexts(materials).contains("还在审核的素材"));
        assertFalse(listTexts(materials).contains("小黄鸭开箱"));

        // a material's tag lists the materials of its product
        listRow(materials, "室内猫实测一周").findViewById(R.id.tv_item_material_list_tag).performClick();
        idle();
        Intent toCategory = nextIntent(detail);
        assertEquals(BrandCategoryListActivity.class.getName(), toCategory.getComponent().getClassName());
        Activity category = launch(toCategory);
        // The tag opens a list titled with the material's category name, holding only the
        // materials of the same product, 11.
        assertEquals("干粮", text(category, R.id.title_name));
        View list = view(category, R.id.rv_brand_category_list);
        idleUntil(() -> listTexts(list).containsAll(List.of("室内猫实测一周", "挑嘴猫也爱吃")), "the product's materials");
        assertFalse(listTexts(list).contains("幼猫首选配方"));

        listRow(list, "挑嘴猫也爱吃").findViewById(R.id.ll_item_material_list_collection).performClick();
        // Collecting raises the row's count from 0 to 1 and stores a collection row for the shop
        // pointing at that material.
        idleUntil(() -> listTexts(list).contains("收藏：1"), "the material collected");
        assertEquals(Json.integer(picky, "id"), Json.integer(backend.store().table("brand_fodder_collections")
                .first(c -> Json.integer(c, "shop_id") == Integer.parseInt(CustomApp.shopId)), "fodder_id"));

        // commenting asks an uncertified shop to be certified
        listRow(list, "挑嘴猫也爱吃").findViewById(R.id.ll_item_material_list_comment).performClick();
        idle();
        // Commenting from an uncertified shop shows the same certification prompt as calling an
        // agent.
        assertTrue(dialogTexts().contains("该功能仅认证店铺可用，是否立即认证？"));
    }

    @Test
    public void aSearchedWordFindsTheBrandsMaterialsOnTheGoodMaterialsTab() {
        // Phone "15600612001" gives the suffix "001" and the password "secret2001".
        Activity signIn = signInWithBrands("15600612001");
        JsonObject picky = material(royal, "挑嘴猫" + n("实测"), "干粮", 11, 2);
        // The toy material's text does not contain the searched word, so it is expected to be
        // absent from the results.
        material(squeaky, "小黄鸭开箱" + sfx, n("玩具"), 13, 2);
        material(royal, "审核中" + n("实测"), "干粮", 11, 1);
        Activity points = openSellingPoints(signIn);
        click(points, R.id.tv_home_brand_search);
        Activity search = launch(nextIntent(points));

        type(search, R.id.ed_home_brand_search, n("实测"));
        // The find button runs a search for materials, whose results fill the material list rather
        // than the brand list.
        click(search, R.id.tv_home_brand_search_find);
        View found = view(search, R.id.rv_brand_material_material);
        idleUntil(() -> listTexts(found).contains("挑嘴猫" + n("实测")), "the materials found");
        assertFalse(listTexts(found).contains("小黄鸭开箱" + sfx));
        // The status-1 material contains the word but is still left out of the results.
        assertFalse(listTexts(found).contains("审核中" + n("实测")));

        // a material found is collected from the results
        listRow(found, "挑嘴猫" + n("实测")).findViewById(R.id.ll_item_material_list_collection).performClick();
        // Collecting works straight from the search results and is stored for the signed-in shop.
        idleUntil(() -> listTexts(found).contains("收藏：1"), "the material collected");
        assertEquals(Json.integer(picky, "id"), Json.integer(backend.store().table("brand_fodder_collections")
                .first(c -> Json.integer(c, "shop_id") == Integer.parseInt(CustomApp.shopId)), "fodder_id"));
    }
}
