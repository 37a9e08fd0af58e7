/*
 * Shows a list of Book rows by bob and hdId in a RecyclerView. The constructor sets up one
 * c.c.b.a.a.k object per adapter, as CountAdapter does, but with its own unit id string. Tapping a
 * row's title calls e() on that object, copies the row's hdArabic, hdFa, bob and book into Show's
 * static fields, and starts Show.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.sahihmoslim.R;
import com.alsalia.sahihmoslim.Show;

import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Book> items;
    public Context context;
    public c.c.b.a.a.k interstitial;

    /**
     * items is kept by reference; a change to it shows only after the adapter is notified.
     */
    public ShowAdapter(List<Book> items, Context context) {
        this.items = items;
        this.context = context;

        b.i.b.b_2.K(context, "YOUR_ADMOB_APP_ID");


        interstitial = new c.c.b.a.a.k(context);
        interstitial.c("YOUR_SHOW_INTERSTITIAL_UNIT_ID");

        c.c.b.a.a.e adRequest = new c.c.b.a.a.e(new c.c.b.a.a.e.a_2());

        interstitial.b(adRequest);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates row_count, whose titel and hd_id views ShowHolder looks up; parent only
        // supplies layout parameters.
        View myView = LayoutInflater.from(context).inflate(R.layout.row_count, parent, false);
        return new ShowHolder(myView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder myViewHolder, int position) {
        // The cast holds only because onCreateViewHolder always creates a ShowHolder.
        ShowHolder holder = (ShowHolder) myViewHolder;
        // position indexes items directly, so the list has to match what the adapter was last
        // told.
        holder.titleView.setText(items.get(position).bob);
        holder.idView.setText(items.get(position).hdId);

    }

    public class ShowHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView idView;

        public ShowHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titel);
            idView = (TextView) itemView.findViewById(R.id.hd_id);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    interstitial.e();

                    // No FLAG_ACTIVITY_NEW_TASK is set here, unlike the search listeners, so
                    // context must be an activity for startActivity to succeed.
                    Intent toshow = new Intent(context, Show.class);

                    // Each line calls getAdapterPosition() again; it is -1 while the row is being
                    // removed, and items.get(-1) throws.
                    Show.bodyText = items.get(getAdapterPosition()).hdArabic;
                    Show.faText = items.get(getAdapterPosition()).hdFa;
                    Show.bobText = items.get(getAdapterPosition()).bob;
                    Show.title = items.get(getAdapterPosition()).book;
                    context.startActivity(toshow);
                }
            });
        }
    }
}
