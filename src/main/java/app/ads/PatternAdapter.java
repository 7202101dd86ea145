/*
 * Binds FBModel items into cards inflated from a layout the caller chooses. On a tap, a card's
 * holder hands the whole list and its own position to ContentDetails through static fields and
 * then starts that activity. The chosen layout must contain card_title and card_image views, and
 * every list element must be an FBModel or binding throws ClassCastException.
 */
package app.ads;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnero.profitablechartpatterns.ContentDetails;
import com.telnero.profitablechartpatterns.FBModel;
import com.telnero.profitablechartpatterns.R;

import java.util.ArrayList;

/**
 * Lesson cards (title and image) in the given item layout; a tap opens the lesson.
 */
public final class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.CardHolder> {
    public final int layoutId;
    /**
     * Raw list that is cast to FBModel per item when bound, and handed by reference to
     * ContentDetails when a card is tapped.
     */
    public final ArrayList items;

    public PatternAdapter(int layoutId, ArrayList items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps this adapter so its click handler can reach the items list.
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), this);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        FBModel model = (FBModel) items.get(position);
        holder.title.setText(model.getTitle());
        // Glide loads the image URL asynchronously; calling into() on a recycled ImageView
        // replaces any earlier request for that view, so a reused card does not show a stale
        // image.
        Glide.with(holder.image).load(model.getImgurl()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class CardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;
        public final ImageView image;
        public final PatternAdapter adapter;

        public CardHolder(View view, PatternAdapter adapter) {
            super(view);
            this.adapter = adapter;
            title = view.findViewById(R.id.card_title);
            image = view.findViewById(R.id.card_image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both statics are written before startActivity so ContentDetails can read them when
            // it starts; the list is shared, not copied.
            ContentDetails.contentList = adapter.items;
            // getAdapterPosition gives the holder's current index, for example 2 for the third
            // card.
            ContentDetails.selectedPosition = getAdapterPosition();
            view.getContext().startActivity(new Intent(view.getContext(), ContentDetails.class));
        }
    }
}
