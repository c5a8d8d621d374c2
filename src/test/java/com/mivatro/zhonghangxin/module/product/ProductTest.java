/*
 * Tests the product tab of MainActivity. setUp starts the main page, switches to the product tab
 * and waits until the article list has loaded, so each test starts from a filled list. list()
 * reads the list's text, and search() types a name, taps the search icon and waits until that text
 * differs from before. The tests check folder-and-article listing, opening an article, and search
 * results for a match, no match and an empty name.
 */
package com.mivatro.zhonghangxin.module.product;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivatro.zhonghangxin.MainActivity;
import com.mivatro.zhonghangxin.R;
import com.mivatro.zhonghangxin.StandIn;
import com.mivatro.zhonghangxin.module.home.activity.TaxInformationDetailActivity;
import com.mivatro.zhonghangxin.module.product.fragment.ProductFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P1 产品 tab：目录和文章，点文章打开详情；P2 产品搜索
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    private MainActivity mMain;

    @Before
    public void setUp() {
        StandIn.reset();
        // A null intent starts MainActivity without extras.
        mMain = StandIn.start(MainActivity.class, null);
        mMain.findViewById(R.id.tv_tab_product).performClick();
        // The wait result is not asserted here; each test checks the content itself.
        StandIn.waitFor(() -> list().contains("代理记账服务"));
    }

    @After
    public void tearDown() {
        StandIn.destroyStarted();
    }

    private String list() {
        return StandIn.text(mMain.findViewById(R.id.xrv));
    }

    //搜索并等列表变化
    private void search(String name) {
        // The list is captured before typing, so the wait below ends only once the search result
        // has replaced it.
        String before = list();
        ((EditText) mMain.findViewById(R.id.et_course_search)).setText(name);
        // Cleared so that any toast checked after a search comes from that search.
        ShadowToast.reset();
        mMain.findViewById(R.id.iv_explore).performClick();
        StandIn.waitFor(() -> !list().equals(before));
    }

    @Test
    public void productTabShowsFoldersAndOpensArticle() {
        // Folder titles are followed by their article titles in the flattened list text.
        assertTrue(list().startsWith("财税服务\n代理记账服务\n税务筹划服务\n财务审计服务\n企业服务\n工商注册服务\n企业名片\n"));
        ProductFragment fragment = (ProductFragment) mMain.getSupportFragmentManager().findFragmentByTag("tab2");
        // The adapter counts folders, not articles: three items, although the text lists many
        // titles.
        assertEquals(3, fragment.mAdapter.getItemCount());
        assertEquals(View.GONE, mMain.findViewById(R.id.ll_no_data).getVisibility());
        StandIn.tap(mMain.findViewById(R.id.xrv), "税务筹划服务");
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(TaxInformationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The article id travels as the String extra "id", not as an int.
        assertEquals("302", intent.getStringExtra("id"));
    }

    @Test
    public void searchReplacesListWithMatchingArticles() {
        search("服务");
        // Only entries containing the search word stay in the list, so the trailing entry without
        // it drops out.
        assertEquals("财税服务\n代理记账服务\n税务筹划服务\n财务审计服务\n企业服务\n工商注册服务\n", list());
        //没有匹配：列表清空
        search("不存在的产品");
        assertEquals("", list());
        //名称为空：提示，不发请求
        ((EditText) mMain.findViewById(R.id.et_course_search)).setText("");
        ShadowToast.reset();
        mMain.findViewById(R.id.iv_explore).performClick();
        // An empty name is refused by a toast shown at once, so no wait is needed.
        assertEquals("请输入课程名称", ShadowToast.getTextOfLatestToast());
    }
}
