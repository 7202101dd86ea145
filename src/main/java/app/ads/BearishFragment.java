/*
 * Fills a two-column grid with the "bearish" cards from data.json. Each call to loadBearish builds
 * a fresh list and a fresh adapter. Any failure while parsing or binding shows an error dialog
 * whose retry button reruns loadBearish.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.profitablechartpatterns.FBModel;
import com.telnero.profitablechartpatterns.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class BearishFragment extends Fragment {
    public ProgressBar progressBar;
    public ArrayList items;
    public RecyclerView recyclerView;

    public BearishFragment() {
        items = new ArrayList();
    }

    public final void loadBearish() {
        // A new list on every call means a retry never stacks duplicate cards.
        this.items = new ArrayList();
        // If the read fails, json stays empty and the parse below throws JSONException, so one
        // dialog covers both read and parse failures.
        String json = "";
        try {
            InputStream open = requireActivity().getAssets().open("data.json");
            int available = open.available();
            byte[] buffer = new byte[available];
            open.read(buffer);
            open.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {

            JSONObject jsonObject = new JSONObject(json);
            JSONObject contentObject = jsonObject.getJSONObject("bearish");

            Iterator<String> keys = contentObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject cardObject = contentObject.getJSONObject(key);

                // Every entry must have link, header and image; a single missing key throws and
                // sends the whole load to the error dialog.
                FBModel model = new FBModel(
                        key,
                        cardObject.getString("link"),
                        cardObject.getString("header"),
                        cardObject.getString("image")
                );
                items.add(model);
            }

            // Each successful load binds a new adapter to this call's list.
            PatternAdapter adapter = new PatternAdapter(R.layout.shape_list_two, items);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle("Error");
            builder.setMessage("Something went wrong. Please try again.");

            RetryClickListener retryClickListener = new RetryClickListener(1, this);

            builder.setPositiveButton("Try Again", retryClickListener);
            builder.create().show();
            // The progress bar is hidden on failure as well, so it stops spinning behind the
            // dialog.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bearish, viewGroup, false);
        this.recyclerView = view.findViewById(R.id.bearishRv);
        this.progressBar = view.findViewById(R.id.Progressbar);
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        this.loadBearish();
        return view;
    }
}
