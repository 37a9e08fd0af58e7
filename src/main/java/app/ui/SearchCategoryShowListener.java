/*
 * On a tap, takes the tapped item's hdArabic, hdFa, bob and book and copies them into Show's
 * static fields, then starts Show. The item is chosen by the holder's current adapter position in
 * its adapter's items list.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alsalia.sahihmoslim.Search;
import com.alsalia.sahihmoslim.Show;

public class SearchCategoryShowListener implements View.OnClickListener {
    public final Search.TitleAdapter.TitleHolder holder;

    public SearchCategoryShowListener(Search.TitleAdapter.TitleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent toshow = new Intent(holder.adapter.context, Show.class);
        // All four static fields are written before startActivity, so they describe this item when
        // Show starts; getAdapterPosition() is -1 while a row is being removed.
        Show.bodyText = holder.adapter.items.get(holder.getAdapterPosition()).hdArabic;
        Show.faText = holder.adapter.items.get(holder.getAdapterPosition()).hdFa;
        Show.bobText = holder.adapter.items.get(holder.getAdapterPosition()).bob;
        Show.title = holder.adapter.items.get(holder.getAdapterPosition()).book;
        // FLAG_ACTIVITY_NEW_TASK lets the adapter's context start Show even if that context is not
        // an activity.
        toshow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.adapter.context.startActivity(toshow);
    }
}
