/*
 * Shows the "basics" cards from the bundled data.json in a one-column list and starts an ad load
 * into the fragment's frame. onCreateView binds the views, posts a HouseAdOverlayWatcher with the
 * frame, overlay and handler, starts AdLoadTask on its own thread, and then calls loadBasics.
 * loadBasics parses the JSON into FBModel items, creates the adapter on the first success and
 * refreshes it after that. On a read or parse failure it shows a dialog whose retry button runs
 * loadBasics again.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.profitablechartpatterns.FBModel;
import com.telnero.profitablechartpatterns.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import tasks.AdLoadTask;

public class BasicsFragment extends Fragment {
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public PatternAdapter adapter;
    /**
     * The same list instance is kept across reloads, so the adapter created on the first success
     * sees the refilled items after each clear.
     */
    public final ArrayList items = new ArrayList();
    public FrameLayout frameLayout;

    public final void loadBasics() {
        // Clearing first stops a retry from appending a second copy of the cards.
        this.items.clear();
        try {
            InputStream open = this.requireActivity().getAssets().open("data.json");
            int available = open.available();
            byte[] buffer = new byte[available];
            open.read(buffer);
            open.close();
            String json = new String(buffer, "UTF-8");

            JSONObject jsonObject = new JSONObject(json);
            JSONObject basicsObject = jsonObject.getJSONObject("basics");

            Iterator<String> keys = basicsObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject cardObject = basicsObject.getJSONObject(key);
                // An entry missing link, header or image is skipped, and the rest of the load goes
                // on.
                if (cardObject.has("link") && cardObject.has("header") && cardObject.has("image")) {
                    FBModel model = new FBModel(
                            key,
                            cardObject.getString("link"),
                            cardObject.getString("header"),
                            cardObject.getString("image")
                    );
                    items.add(model);
                }
            }

            // Only the first successful load creates the adapter and hides the progress bar; later
            // loads just notify the existing adapter.
            if(adapter == null) {
                adapter = new PatternAdapter(R.layout.shape_list, this.items);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            } else {
                adapter.notifyDataSetChanged();
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle("Error");
            builder.setMessage("Something went wrong. Please try again.");

            // Kind 0 makes the retry button call loadBasics on this fragment.
            RetryClickListener retryClickListener = new RetryClickListener(0, this);

            builder.setPositiveButton("Try Again", retryClickListener);
            builder.create().show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup con, Bundle savedInstanceState)
    {
        View view = inf.inflate(R.layout.fragment_basics, con, false);
        recyclerView = view.findViewById(R.id.BasicsRv);
        progressBar = view.findViewById(R.id.Progressbar);

        LinearLayout layout = view.findViewById(R.id.linearLayout);
        frameLayout = view.findViewById(R.id.frame);
        RelativeLayout overlayLayout = view.findViewById(R.id.overlay_layout);

        FrameLayout finalFrameLayout = frameLayout;
        // The Handler is bound to the looper of the thread running onCreateView, the main thread,
        // so the posted watcher runs there.
        Handler handler = new Handler();
        handler.post(new HouseAdOverlayWatcher(finalFrameLayout, overlayLayout, handler));

        // AdLoadTask gets the hosting activity and the ad frame and runs on a separate thread, so
        // view creation is not held up by it.
        new Thread(new AdLoadTask(16, (AppCompatActivity) requireActivity(), frameLayout)).start();
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        loadBasics();
        return view;
    }
}
