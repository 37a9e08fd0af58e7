/*
 * Shows a list of Book rows with title, id and total in a RecyclerView. The constructor calls
 * b.i.b.b_2.K with the context and an id string, then sets up one c.c.b.a.a.k object for the
 * adapter: it passes it a unit id string and a c.c.b.a.a.e built from c.c.b.a.a.e.a_2. Tapping a
 * row's title calls e() on that object, writes the tapped book's title into two static fields of
 * Count and starts Count.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsalia.sahihmoslim.Count;
import com.alsalia.sahihmoslim.R;

import java.util.List;

public class CountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Book> items;
    public Context context;

    public c.c.b.a.a.k interstitial;

    /**
     * The list is kept by reference and is not copied; later changes appear only after the adapter
     * is notified of them.
     */
    public CountAdapter(List<Book> items, Context context) {
        this.items = items;
        this.context = context;

        b.i.b.b_2.K(context, "YOUR_ADMOB_APP_ID");


        interstitial = new c.c.b.a.a.k(context);
        interstitial.c("YOUR_COUNT_INTERSTITIAL_UNIT_ID");

        c.c.b.a.a.e adRequest = new c.c.b.a.a.e(new c.c.b.a.a.e.a_2());

        interstitial.b(adRequest);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // parent is passed only for layout parameters; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View myView = LayoutInflater.from(context).inflate(R.layout.row_main, parent, false);

        return new CountHolder(myView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder myViewHolder, int position) {
        // The cast holds only because onCreateViewHolder always creates a CountHolder.
        CountHolder holder = (CountHolder) myViewHolder;
        // position indexes items directly, so the list's size must match what the adapter was last
        // told.
        holder.titleView.setText(items.get(position).book);
        holder.idView.setText(items.get(position).bookId);
        holder.totalView.setText(items.get(position).hdTot);


    }

    public class CountHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView idView;
        public TextView totalView;

        public CountHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.main_titel);
            idView = (TextView) itemView.findViewById(R.id.id_book);
            totalView = (TextView) itemView.findViewById(R.id.main_tot);
            // Only the title view gets a listener, so taps elsewhere in the row do nothing.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    interstitial.e();


                    // The intent carries no extras and the book reaches Count only through the
                    // static fields; getAdapterPosition() returns -1 while a row is being removed,
                    // and items.get(-1) would throw.
                    Intent go_count = new Intent(context, Count.class);
                    // The title is passed in single quotes as well as unquoted
                    Count.quotedBookTitle = '\'' + items.get(getAdapterPosition()).book + '\'';
                    Count.bookTitle = items.get(getAdapterPosition()).book;

                    // startActivity comes after both static writes, so they already hold the
                    // tapped book when Count starts.
                    context.startActivity(go_count);

                }
            });
        }
    }
}
