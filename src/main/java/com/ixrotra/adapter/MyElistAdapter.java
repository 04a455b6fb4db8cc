/*
 * Shows terminals (TerminalsInfo) as expandable groups and, under each one, the MyBusinessInfo
 * records whose subscriber number equals the terminal's STB number, found by a linear scan of the
 * flat sonList on every count or child lookup. The group title depends on the flag given at
 * construction. Each child row shows product and date fields, a status decoded from a numeric
 * code, and a cancel button whose enabled state follows the status and room fields. Pressing the
 * button opens a dialog through JscnAppTools on mainActivityGroup, and confirming calls
 * cancelOrder on mContext, which therefore has to be a TelevisionActivity.
 */
package com.ixrotra.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.entity.MyBusinessInfo;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.ui.R;
import com.ixrotra.ui.TelevisionActivity;
import com.ixrotra.util.JscnAppTools;

import java.util.ArrayList;

public class MyElistAdapter extends BaseExpandableListAdapter {

    public ArrayList<TerminalsInfo> fatherList;// 父列表
    public ArrayList<MyBusinessInfo> sonList;// 子列表
    /**
     * Holds the children of whichever group getChildrenCount handled last. getChild fills it for
     * its own group first, since the list may have counted another group in between.
     */
    public ArrayList<MyBusinessInfo> cacheSonList = new ArrayList<>();
    /**
     * Selects the group title style in getGroupView: 0, 1 or 2, while any other value leaves the
     * title text view as the layout set it.
     */
    private int flag;
    private Context mContext;
    /**
     * Context the unsubscribe dialogs are shown on; mContext is kept for inflating rows and is
     * cast to TelevisionActivity when a cancellation is confirmed.
     */
    private Context mainActivityGroup;

    public MyElistAdapter(Context context, Context mainActivityGroup, ArrayList<TerminalsInfo> fatherList,
                          ArrayList<MyBusinessInfo> sonList, int flag) {
        this.mContext = context;
        this.mainActivityGroup = mainActivityGroup;
        this.fatherList = fatherList;
        this.sonList = sonList;
        this.flag = flag;
    }

    @Override
    public int getGroupCount() {
        return fatherList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each call makes one pass over all of sonList, so with 3 terminals and 40 records,
        // counting every group reads 120 records.
        cacheSonList.clear();
        TerminalsInfo ter = fatherList.get(groupPosition);
        if (ter != null) {
            String stbNo = ter.getStbNo();
            if (sonList != null) {
                int size = sonList.size();
                for (int i = 0; i < size; i++) {
                    MyBusinessInfo myBus = sonList.get(i);
                    if (myBus != null) {
                        String no = myBus.getsUBSCRIBERNUMBER();
                        // The terminal's STB number is the receiver of equals, so records with a
                        // null subscriber number never match.
                        if (stbNo.equals(no)) {
                            cacheSonList.add(myBus);
                        }
                    }
                }
            }
        }
        return cacheSonList.size();
    }

    @Override

    public Object getGroup(int groupPosition) {
        return fatherList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The cached list is filled for groupPosition first. A childPosition past it returns null,
        // which getChildView shows as dashes.
        getChildrenCount(groupPosition);
        return (childPosition < cacheSonList.size()) ? cacheSonList.get(childPosition)
                : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        RelativeLayout glayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.group_layout, null);

        ImageView iv = (ImageView) glayout.findViewById(R.id.giv);
        if (isExpanded) {
            iv.setImageResource(R.drawable.up);
        } else {
            iv.setImageResource(R.drawable.down);
        }
        TextView tv = (TextView) glayout.findViewById(R.id.gtv);
        TextView tvJdhValue = (TextView) glayout.findViewById(R.id.jdhxh_value);
        TextView tvZlkValue = (TextView) glayout.findViewById(R.id.zlkh_value);
        TerminalsInfo dm = (TerminalsInfo) getGroup(groupPosition);
        // A null terminal leaves single spaces in both number fields.
        if (dm != null) {
            tvJdhValue.setText(dm.getStbNo());
            tvZlkValue.setText(dm.getCardNo());
        } else {
            tvJdhValue.setText(" ");
            tvZlkValue.setText(" ");
        }
        // With flag 0 the title is 电视 followed by the relation title of the first record in
        // sonList that carries this terminal's STB number; it falls back to 主用户 when no record
        // matches or the matching title is blank.
        if (flag == 0) {
            String title = "";
            if (sonList != null && sonList.size() > 0) {
                String stbNo = dm.getStbNo();
                for (MyBusinessInfo m : sonList) {
                    String num = m.getsUBSCRIBERNUMBER();
                    if (stbNo.equals(num)) {
                        title = m.getsUBRELATIONTYPETITLE();
                        break;
                    }
                }
            }
            if (title == null || "".equals(title.trim())) title = "主用户";//标题
            tv.setText("电视" + title);
        } else if (1 == flag) {
            tv.setText("宽带用户");//标题
        } else if (2 == flag) {
            tv.setText("视频互动用户");//标题
        }
        return glayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh view is inflated for each child, so the final references captured by the click
        // listener below always belong to this row and its record.
        LinearLayout clayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.child_layout, null);

        TextView tvProduct = (TextView) clayout.findViewById(R.id.Product_value);
        TextView tvCreateTime = (TextView) clayout.findViewById(R.id.CreateTime_Value);
        TextView tvSxrq = (TextView) clayout.findViewById(R.id.Sxrq_value);
        TextView tvremain = (TextView) clayout.findViewById(R.id.remain_value);
        final TextView statusTextView = (TextView) clayout.findViewById(R.id.statusTextView);
        final Button BtnSendBack = (Button) clayout.findViewById(R.id.bTnSendBack);
        final MyBusinessInfo sm = (MyBusinessInfo) getChild(groupPosition, childPosition);
        if (sm != null) {
            // Each of these four fields falls back to "-" when its value is null, blank, or the
            // word null in any letter case, so " NULL " shows as "-".
            tvProduct.setText((sm.getpRODUCTNAME() != null && !"".equals(sm.getpRODUCTNAME().trim()) && !"null".equals(sm.getpRODUCTNAME().toLowerCase().trim())) ? sm.getpRODUCTNAME() : "-");
            tvCreateTime.setText((sm.getbUSIVALIDDATE() != null && !"".equals(sm.getbUSIVALIDDATE().trim()) && !"null".equals(sm.getbUSIVALIDDATE().toLowerCase().trim())) ? sm.getbUSIVALIDDATE() : "-");
            tvSxrq.setText((sm.getExpiredays() != null && !"".equals(sm.getExpiredays().trim()) && !"null".equals(sm.getExpiredays().toLowerCase().trim())) ? sm.getExpiredays() : "-");
            tvremain.setText((sm.getLeftTime() != null && !"".equals(sm.getLeftTime().trim()) && !"null".equals(sm.getLeftTime().toLowerCase().trim())) ? sm.getLeftTime() : "-");
            String substatus = sm.getsUBSTATUS();
            // Status codes 1 to 5 and 11 map to fixed labels; an unknown, null or blank code shows
            // 业务受理中.
            if (substatus != null && !"".equals(substatus.trim())) {
                if ("1".equals(substatus.trim())) {
                    statusTextView.setText("正常");
                } else if ("2".equals(substatus.trim())) {
                    statusTextView.setText("暂停");
                } else if ("3".equals(substatus.trim())) {
                    statusTextView.setText("欠费暂停");
                } else if ("4".equals(substatus.trim())) {
                    statusTextView.setText("管理停机");
                } else if ("5".equals(substatus.trim())) {
                    statusTextView.setText("预销户");
                } else if ("11".equals(substatus.trim())) {
                    statusTextView.setText("退订中");
                    // isShowFlag starts false for this status, so the setEnabled call after the
                    // ROOMSALESRETURN checks keeps the button disabled.
                    BtnSendBack.setEnabled(false);
                } else {
                    statusTextView.setText("业务受理中");
                }
            } else {
                statusTextView.setText("业务受理中");
            }
            // Starts true unless the status is 11, and the branches below can only turn it false,
            // never back to true.
            boolean isShowFlag = substatus == null || !"11".equals(substatus.trim());
            String ROOMSALESRETURN = sm.getrOOMSALESRETURN();
            // The literal text "null" hides the button and replaces the status text. "0" keeps the
            // button visible but disabled. Any other value, null included, disables it only when
            // the room state is "10" or "11", or the status is "11" (退订中).
            if (ROOMSALESRETURN != null && "null".equals(ROOMSALESRETURN)) {

                isShowFlag = false;
                BtnSendBack.setVisibility(View.GONE);
                statusTextView.setText("非自服务产品请前往营业厅退订");
            } else if (ROOMSALESRETURN != null && "0".equals(ROOMSALESRETURN)) {

                isShowFlag = false;
            } else {
                String stateTmp = sm.getrOOMSTATE();
                if (stateTmp != null && ("10".equals(stateTmp) || "11".equals(stateTmp))) {
                    isShowFlag = false;
                }
            }
            // For example status "1", ROOMSALESRETURN "1" and room state "10" give false, so the
            // button stays visible but is disabled.
            BtnSendBack.setEnabled(isShowFlag);
        } else {
            // With no record the button's enabled state is left as it is, and a click does nothing
            // because the listener checks for a null record.
            tvProduct.setText("-");
            tvCreateTime.setText("-");
            tvSxrq.setText("-");
            tvremain.setText("-");
            statusTextView.setText("-");
        }
        BtnSendBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 退订操作
                if (sm != null) {
                    String servid = sm.getsERVID();
                    // Service ids 1002 and 1003 get an information dialog with only the OK button,
                    // which just closes it, and no cancellation is started.
                    if (servid != null && ("1002".equals(servid.trim()) || "1003".equals(servid.trim()))) {
                        final View view = JscnAppTools.getInstance().showDialog(mainActivityGroup);
                        TextView alertTitle = (TextView) view.findViewById(R.id.alertTitle);
                        TextView message = (TextView) view.findViewById(R.id.message);
                        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        btnCancel.setVisibility(View.GONE);
                        alertTitle.setText(R.string.msgWarn);
                        message.setText(R.string.NotcancelOrder);
                        btnOk.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Expects showDialog to have stored the Dialog in the returned
                                // view's tag, which is read back here to dismiss it.
                                Dialog dialog = (Dialog) view.getTag();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // Every other service id, null included, asks for confirmation with both
                        // OK and Cancel.
                        final View view = JscnAppTools.getInstance().showDialog(mainActivityGroup);
                        TextView alertTitle = (TextView) view.findViewById(R.id.alertTitle);
                        TextView message = (TextView) view.findViewById(R.id.message);
                        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        alertTitle.setText(R.string.msgWarn);
                        message.setText(R.string.cancelorderWarn);
                        btnOk.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) view.getTag();
                                dialog.dismiss();
                                // The dialog is closed first, then the cancellation goes to the
                                // hosting activity together with this row's status text view and
                                // button.
                                TelevisionActivity t = (TelevisionActivity) mContext;
                                t.cancelOrder(sm, statusTextView, BtnSendBack);
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) view.getTag();
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
        return clayout;
    }

}
