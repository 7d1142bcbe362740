package pdf;

import app.data.AutoSizeTextHelper;
import app.data.SearchHit;

import android.os.AsyncTask;
import android.view.View;

import app.crypto.StringDecoder;

import app.ui.SpinnerCallback;

import com.radaee.pdf.Document;
import com.radaee.pdf.Page;

import debug.DebugLog;

import java.util.ArrayList;

public final class SearchTask extends AsyncTask {

    public static final String highlightMarker = StringDecoder.decrypt(StringDecoder.lookup(153));

    public final Document document;

    public final SearchHost callback;

    public boolean stopped = false;
    public final String query;

    public final ArrayList<SearchHit> results;


    public interface SearchHost {}

    public SearchTask(Document document, String query, SearchHost callback) {
        this.results = new ArrayList<>();
        this.document = document;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        SearchHost sht =  callback;

        ArrayList<SearchHit> infos = results;

        ((SpinnerCallback) sht).spinner.setVisibility(View.VISIBLE);

        infos.clear();


    }

    @Override
    public final Object doInBackground(Object[] params) {
        Document document = this.document;

        if (query != null) {
            String textq = query;
            for(int i_loop_page=0; i_loop_page<document.GetPageCount() && !stopped; i_loop_page++)
            {
                Page page = document.GetPage(i_loop_page);
                page.ObjsStart();
                Page.Finder findobj = page.FindOpen(textq, false, false);
                for(int i_find=0; findobj != null && i_find<findobj.GetCount(); i_find++)
                {
                    int si = findobj.GetFirstChar(i_find);
                    int ei = findobj.GetEndChar(i_find);
                    SearchHit info = new SearchHit();
                    info.page = i_loop_page;
                    info.before = new StringBuilder().insert(0, highlightMarker).append(page.ObjsGetString(Math.max(0, si - 10), si)).toString().replaceAll(DebugLog.decode(""), "");
                    String str2 = page.ObjsGetString(si, ei);
                    info.match = str2;
                    info.after = new StringBuilder().insert(0, page.ObjsGetString(ei, ei + 50)).append(highlightMarker).toString().replaceAll(AutoSizeTextHelper.decodeString(""), "");
                    results.add(info);
                    publishProgress(info);
                }
                page.Close();
            }
        }
        return null;
    }


    @Override
    public final void onPostExecute(Object voidparam)
    {
        super.onPostExecute(voidparam);

        SearchHost sht =  callback;

        ((SpinnerCallback) sht).spinner.setVisibility(View.GONE);
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        super.onProgressUpdate(params);

        SearchHost callback1 = callback;
        ArrayList<SearchHit> results1 = results;
        SearchHit info = (SearchHit) params[0];

        SpinnerCallback finalCallback = (SpinnerCallback) callback1;
        ResultAdapter adp = finalCallback.adapter;
        adp.items.add(info);
        adp.notifyItemInserted(adp.items.size() - 1);



    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
    }
}
