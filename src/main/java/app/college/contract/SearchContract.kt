/*
 * Ties together a search view, presenter and model: the presenter loads history or searches with
 * an optional map, the model fetches a SearchBean list through an HttpCallback, and the view shows
 * it.
 */
package app.college.contract

import app.core.http.callback.HttpCallback
import app.mvp.LoadView
import app.mvp.Marker
import app.mvp.Releasable
import com.dralano.nut.college.bean.SearchBean

class SearchContract {
    interface SearchModel : Releasable {
        fun loadSearchHistory()
        fun fetchSearchResults(map: HashMap<String, String>?,callback:HttpCallback<List<SearchBean>>?)
    }

    interface SearchView : LoadView {
        fun showSearchResults(list: List<SearchBean>?)
    }

    interface SearchPresenter : Marker{
        fun loadHistory()
        fun search(map: HashMap<String, String>?)
    }
}
