/*
 * Holds the K-line entities that the chart library's BaseKChartAdapter reads by position for
 * count, item and date, and each change method notifies observers afterwards.
 */
package com.lorvono.android.finance.component.view.charts;

import com.github.tifezh.kchartlib.chart.BaseKChartAdapter;
import com.lorvono.android.finance.component.model.KLineLineEntity;

import java.util.ArrayList;
import java.util.Date;

public class KChartAdapter extends BaseKChartAdapter {

    private ArrayList<KLineLineEntity> datas = new ArrayList<>();

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public Date getDate(int position) {
        return datas.get(position).DateTime;
    }

    /**
     * Keeps the given list by reference, so later adds change the caller's list too.
     */
    public void setData(ArrayList<KLineLineEntity> data){
        this.datas = data;
        notifyDataSetChanged();
    }

    public void addDatas(ArrayList<KLineLineEntity> arr){
        if(arr == null || arr.isEmpty()) return;
        datas.addAll(arr);
        notifyDataSetChanged();
    }

    public void addData(KLineLineEntity data){
        if(data == null) return;
        datas.add(data);
        notifyDataSetChanged();
    }

    /**
     * position must be within 0 to size-1.
     */
    public void changeItem(int position, KLineLineEntity entity){
        datas.set(position, entity);
        notifyDataSetChanged();
    }

}
