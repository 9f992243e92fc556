package com.company.lepay.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.Student;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards (one per child) of UserCardsActivity. A tap on a card's charge button (iv_charge) or
 * record button (tv_card_record) is reported with that view and the card's position; the charge
 * button shows only where the school takes card payments (icPayOnSchool 1), as on the card page.
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardHolder> {

    private final LayoutInflater inflater;
    private final List<Student> students = new ArrayList<>();
    private OnItemClickListener listener;

    public CardListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setStudents(List<Student> students) {
        this.students.clear();
        if (students != null) {
            this.students.addAll(students);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(inflater.inflate(R.layout.item_card_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        Student student = students.get(position);
        holder.name.setText(student.getName());
        holder.school.setText(student.getSchoolName() + " " + student.getClassesName());
        holder.cardNo.setText(student.getIcCardNo());
        holder.charge.setVisibility(student.getIcPayOnSchool() == 1 ? View.VISIBLE : View.GONE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, at);
                }
            }
        };
        holder.charge.setOnClickListener(click);
        holder.record.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView school;
        final TextView cardNo;
        final ImageView charge;
        final TextView record;

        CardHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            school = view.findViewById(R.id.tv_school);
            cardNo = view.findViewById(R.id.tv_card_no);
            charge = view.findViewById(R.id.iv_charge);
            record = view.findViewById(R.id.tv_card_record);
        }
    }
}
