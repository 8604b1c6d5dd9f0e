/*
 * Backs a RecyclerView with Person entries, each row showing a name and an image drawable.
 * onCreateViewHolder inflates the item layout and caches its two views in a PersonViewHolder.
 * onBindViewHolder fills them from the person at that position and wires a click that starts
 * WebView_Activity with the person's url as the "url" extra.
 */
package com.lanvanor.CheckYourEPFBalance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row a person: its letter tile and name. A tap opens the row's search page address.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.PersonViewHolder> {
    /**
     * Held by reference, not copied. Later changes to the list show only after a notify call on
     * the adapter.
     */
    List<Person> persons;

    RVAdapter(List<Person> persons) {
        this.persons = persons;
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView personName;
        ImageView personPhoto;

        PersonViewHolder(View itemView) {
            super(itemView);
            personName = (TextView) itemView.findViewById(R.id.person_name);
            personPhoto = (ImageView) itemView.findViewById(R.id.person_photo);
        }
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the item XML's layout params apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false);
        return new PersonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder personViewHolder, int i) {
        final Person person = persons.get(i);
        personViewHolder.personName.setText(person.name);
        personViewHolder.personPhoto.setImageDrawable(person.photo);
        // A new listener is set on each bind and captures this person, so a recycled row opens the
        // page of the person it now shows.
        personViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WebView_Activity.class);
                intent.putExtra("url", person.url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }
}
