/*
 * Runs keyword searches through SearchRequest and keeps a local search history in UserPrefs. The
 * history is stored as one SEPARATOR-joined string, oldest first, with at most MAX_HISTORY_SIZE
 * entries. getSearchHistory returns it newest first, and removeSearchHistory takes an index into
 * that newest-first order. Saving and removing rebuild the whole string each time. A keyword that
 * contains a comma is split into several entries when read back.
 */
package app.college.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralano.nut.college.bean.SearchBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.college.bean.SearchRequest;
import app.college.contract.SearchContract;
import app.core.http.callback.HttpCallback;
import app.core.common.util.ListUtil;
import app.mvp.ViewPresenter;
import app.startup.UserPrefs;

public class SearchPresenter extends ViewPresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {

    public static final int MAX_HISTORY_SIZE = 10;//最大的搜索记录数
    public static final String SEPARATOR = ",";    // 搜索的关键词分隔标志 (如：关键词1,关键词2,关键词3,....)

    public SearchRequest model = new SearchRequest();

    @Override
    public void loadHistory() {
        // Delegates to the model, and this method delivers nothing to the view itself.
        model.loadSearchHistory();
    }

    @Override
    public void search(@Nullable HashMap<String, String> map) {
        model.fetchSearchResults(map, new HttpCallback<List<SearchBean>>() {
            @Override
            public void onSuccess(List<SearchBean> data) {

                if (getView() != null) {
                    getView().showSearchResults(data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (getView() != null) {
                    // On failure the progress indicator is dismissed before onFail.
                    getView().dismissProgress();
                    getView().onFail(status, msg);
                }
            }
        });
    }

    /**
     * 获得搜索的历史记录集,并以ArrayList<String>形式返回
     *
     * @return 搜索历史记录
     */
    @NonNull
    public ArrayList<String> getSearchHistory() {
        String storedHistory = UserPrefs.getInstance().getSearchHistory();
        ArrayList<String> histories = new ArrayList<>();
        if (!ListUtil.isEmpty(storedHistory)) {
            // Example: stored "a,b,c" splits into [a,b,c] and is reversed to [c,b,a]. String.split
            // drops trailing empty strings.
            String[] storedEntries = storedHistory.split(SEPARATOR);
            Collections.addAll(histories, storedEntries);
            Collections.reverse(histories);
        }
        return histories;
    }

    /**
     * 保存搜索记录关键字
     *
     * @param text 搜索关键字
     */
    public void saveSearchHistory(String text) {
        String oldText = UserPrefs.getInstance().getSearchHistory();
        if (ListUtil.isEmpty(oldText)) {
            // With no stored history, the keyword alone becomes the whole string.
            UserPrefs.getInstance().setSearchHistory(text);
        } else {
            String[] storedEntries = oldText.split(SEPARATOR);
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, storedEntries);
            //去重
            for (int i = 0; i < storedEntries.length; i++) {
                String hist = storedEntries[i];
                if (text.equals(hist)) {
                    list.remove(hist);
                }
            }
            // The cap is checked after deduplication. Ten stored entries plus a new keyword drop
            // the oldest, leaving ten. A keyword already present drops to nine first, so nothing
            // else is removed.
            if (list.size() >= MAX_HISTORY_SIZE) {
                list.remove(0);   //删除最先先插入的数据
            }
            list.add(text);
            String result = "";
            // Joins the entries with SEPARATOR, which goes before every entry but the first.
            for (int i = 0; i < list.size(); i++) {
                String entry = list.get(i);
                if (i == 0) {
                    result = entry;
                } else if (i < list.size() - 1) {
                    result = result + SEPARATOR + entry;
                } else if (i == list.size() - 1) {
                    result = result + SEPARATOR + entry;
                }
            }
            UserPrefs.getInstance().setSearchHistory(result);
        }
    }

    // 删除某一个关键词
    public void removeSearchHistory(int pos) {
        String oldText = UserPrefs.getInstance().getSearchHistory();
        if (!ListUtil.isEmpty(oldText)) {
            String[] storedEntries = oldText.split(SEPARATOR);
            ArrayList<String> list = new ArrayList<>();
            Collections.addAll(list, storedEntries);
            // pos indexes the reversed list from getSearchHistory (newest first); the stored order
            // is oldest first. An index out of range throws.
            list.remove(list.size() - 1 - pos);

            // If the last entry was removed, the loop never runs and an empty string is stored.
            String result = "";
            for (int i = 0; i < list.size(); i++) {
                String entry = list.get(i);
                if (i == 0) {
                    result = entry;
                } else if (i < list.size() - 1) {
                    result = result + SEPARATOR + entry;
                } else if (i == list.size() - 1) {
                    result = result + SEPARATOR + entry;
                }
            }
            UserPrefs.getInstance().setSearchHistory(result);
        }
    }
}
