package app.video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.check.CallbackForwarder;
import app.check.EnvironmentConfig;
import app.check.ResultCallbacks;
import app.params.DeviceValues;
import app.params.ParamNames;
import app.params.ServiceMethods;
import database.CompanyEntity;
import database.ProductEntity;
import database.CatalogueFileEntity;
import database.SectionEntity;
import soap.SoapRequestBuilder;
import storage.IntentActionHelper;

// The home list's catalogue sync: asks the server for the catalogue, reads its tree (companies, their products, sections
// and files) into the view model's items, and SyncAllCallback stores it and hands it to the list.
public final class SyncRequest implements ResultCallbacks.ResultCallback {
    public final CatalogueViewModel viewModel;

    public SyncRequest(CatalogueViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static void start(CatalogueViewModel viewModel) {
        SoapRequestBuilder request = new SoapRequestBuilder(EnvironmentConfig.getBaseUrl(), ServiceMethods.SYNC_METHOD);
        request.dotNet = true;
        request.addProperty(ParamNames.DEVICE, DeviceValues.collect(viewModel.getApplication()));
        request.execute(new CallbackForwarder(new SyncRequest(viewModel)));
    }

    @Override
    public void onResult(ArrayList<Object> results) {
        ArrayList<CompanyEntity> companies = new ArrayList<>();
        try {
            JSONArray companyList = new JSONArray(String.valueOf(results.get(0)));
            for (int c = 0; c < companyList.length(); c++) {
                JSONObject companyEntry = companyList.getJSONObject(c);
                CompanyEntity company = new CompanyEntity();
                company.keyA = companyEntry.getString("key");
                company.valueB = companyEntry.getString("name");
                JSONArray productList = companyEntry.optJSONArray("items");
                for (int p = 0; productList != null && p < productList.length(); p++) {
                    JSONObject productEntry = productList.getJSONObject(p);
                    ProductEntity product = new ProductEntity();
                    product.keyA = productEntry.getLong("key");
                    product.keyB = company.keyA;
                    product.valueD = productEntry.getString("name");
                    product.valueG = productEntry.optString("accessKey");
                    product.flagH = productEntry.optBoolean("perItemKey");
                    company.items.add(product);
                    JSONArray sectionList = productEntry.optJSONArray("items");
                    for (int s = 0; sectionList != null && s < sectionList.length(); s++) {
                        JSONObject sectionEntry = sectionList.getJSONObject(s);
                        SectionEntity section = new SectionEntity();
                        section.keyA = sectionEntry.getLong("key");
                        section.keyB = product.keyA;
                        section.valueD = sectionEntry.getString("name");
                        product.items.add(section);
                        JSONArray fileList = sectionEntry.optJSONArray("items");
                        for (int f = 0; fileList != null && f < fileList.length(); f++) {
                            section.items.add(file(fileList.getJSONObject(f), product.keyA, section.keyA, f + 1));
                        }
                    }
                }
                companies.add(company);
            }
        } catch (JSONException e) {
            onFailure(e.getMessage());
            return;
        }
        this.viewModel.items.addAll(companies);
        new IntentActionHelper(new SyncAllCallback(this.viewModel)).execute();
    }

    // A file of a product's section: its name without the extension, whose kind it gives (CatalogueFileEntity.getExtension), its number
    // in the section, its content key (CatalogueFileEntity.fileKey: import compares it, DownloadTask downloads from the server's URL and it)
    // and its own access key. It is stored under its id (column E), which no other product's file shares.
    private static CatalogueFileEntity file(JSONObject entry, long productId, long sectionId, int number) throws JSONException {
        CatalogueFileEntity file = new CatalogueFileEntity();
        String name = entry.getString("name");
        int dot = name.lastIndexOf('.');
        file.keyA = entry.getLong("key");
        file.keyC = productId;
        file.valueF = sectionId;
        file.valueD = dot < 0 ? name : name.substring(0, dot);
        file.kind = name.endsWith(".cpaudio") ? 2 : name.endsWith(".cpdoc") ? 3 : 1;
        file.title = file.valueD;
        file.fileName = file.valueD;
        file.valueE = String.valueOf(file.keyA);
        // in MB, rounded up
        file.size = (entry.getLong("size") + (1 << 20) - 1) >> 20;
        file.fileKey = entry.getString("fileKey");
        file.accessKey = entry.optString("accessKey");
        file.canDownload = true;
        file.number = String.valueOf(number);
        return file;
    }

    // No answer: the list stops waiting.
    @Override
    public void onFailure(String message) {
        this.viewModel.state.setValue(ResultCallbacks.State.FAILED);
    }

    @Override
    public void onCancel() {
        this.viewModel.state.setValue(ResultCallbacks.State.FAILED);
    }
}
