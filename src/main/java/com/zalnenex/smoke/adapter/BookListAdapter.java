/*
 * Shows each book's cover image in a list row and gives only the last row a 15 dp bottom margin,
 * so the list ends with a gap.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.BookModel;

import java.util.List;

/*
* 书籍列表adapter
*/
public class BookListAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {

    /**
     * Used only to load cover images.
     */
    Context context;

    public BookListAdapter(Context context, List<BookModel> data) {
        super(R.layout.adapter_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookModel item) {
        ImageView cover = helper.getView(R.id.cover);
        GlobalFunc.loadImage(context, item.getImage(), cover);

        LinearLayout root_view = helper.getView(R.id.root_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root_view.getLayoutParams();
        // The position is compared with the data size on each bind. For example, with 4 books only
        // position 3 gets the margin. Rows are recycled, so the else branch removes a margin left
        // over from an earlier last row.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            params.setMargins(0, 0, 0, GlobalFunc.dip2px(15));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        root_view.setLayoutParams(params);
    }
}
