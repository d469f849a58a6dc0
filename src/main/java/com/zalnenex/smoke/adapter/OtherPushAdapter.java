/*
 * Each row is a Map that describes a group of push settings. Its "name" labels the row, its "list"
 * and "type" feed a nested PushAdapter, and its "zhankai" string records whether the nested list
 * is expanded. The toggle writes that flag back into the map, so the expanded state survives view
 * recycling and rebinding.
 */
package com.zalnenex.smoke.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalnenex.smoke.R;

import java.util.List;
import java.util.Map;

/*
* 消息推送配置-其他adapter（展开/收起状态保存在条目中）
*/
public class OtherPushAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    Context context;

    public OtherPushAdapter(Context context, List<Map<String, Object>> data) {
        super(R.layout.adapter_other_push, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // The map must contain "name", or toString throws.
        helper.setText(R.id.name, item.get("name").toString());

        final TextView zhankai = helper.getView(R.id.zhankai);
        zhankai.setTag(item);

        final RecyclerView push_rv = helper.getView(R.id.push_rv);
        push_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        push_rv.setLayoutManager(new LinearLayoutManager(context));
        // A new nested adapter is built on every bind. "type" must be an Integer, and "list" is
        // passed through unchecked.
        PushAdapter pushAdapter = new PushAdapter(context, (List) item.get("list"), (Integer) item.get("type"));
        push_rv.setAdapter(pushAdapter);

        // At bind time, any value other than "0" counts as expanded.
        if (item.get("zhankai").toString().equals("0")) {
            zhankai.setText("展开");
            push_rv.setVisibility(View.GONE);
        } else {
            zhankai.setText("收起");
            push_rv.setVisibility(View.VISIBLE);
        }
        zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map comes from the tag, so the new flag is written into the item this row
                // was last bound to.
                Map<String, Object> tag = (Map<String, Object>) v.getTag();
                if (tag.get("zhankai").toString().equals("1")) {
                    tag.put("zhankai", "0");
                    zhankai.setText("展开");
                    push_rv.setVisibility(View.GONE);
                } else {
                    tag.put("zhankai", "1");
                    zhankai.setText("收起");
                    push_rv.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
