// Stand-in for Groupie's Section (library not served here): a group of child groups between an
// optional header and footer, with a placeholder shown while it has no children, or nothing at all
// when it hides when empty. Java, so Kotlin callers can both assign `placeholder` and call
// setPlaceholder(...).
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Section implements Group, GroupDataObserver {

    private final List<Group> children = new ArrayList<>();
    private final List<GroupDataObserver> observers = new ArrayList<>();
    @Nullable private Group header;
    @Nullable private Group footer;
    @Nullable private Group placeholder;
    private boolean hideWhenEmpty = false;

    public Section() {
    }

    public void setHeader(@NonNull Group group) {
        header = swap(header, group);
        notifyChanged();
    }

    public void setFooter(@NonNull Group group) {
        footer = swap(footer, group);
        notifyChanged();
    }

    public Group getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Group group) {
        placeholder = swap(placeholder, group);
        notifyChanged();
    }

    public void setHideWhenEmpty(boolean hide) {
        hideWhenEmpty = hide;
        notifyChanged();
    }

    /** Replaces the children with the given groups. */
    public void update(@NonNull Collection<? extends Group> groups) {
        for (Group child : children) {
            child.unregisterGroupDataObserver(this);
        }
        children.clear();
        children.addAll(groups);
        for (Group child : children) {
            child.registerGroupDataObserver(this);
        }
        notifyChanged();
    }

    /**
     * Position of the group's first item among this section's items as now shown, or -1 when the
     * group is not shown here (not in the section, or hidden because the section is empty).
     */
    public int getPosition(@NonNull Group group) {
        int position = 0;
        for (Group shown : shownGroups()) {
            if (shown == group) {
                return position;
            }
            position += shown.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group shown : shownGroups()) {
            count += shown.getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item<?> getItem(int position) {
        int start = 0;
        for (Group shown : shownGroups()) {
            int count = shown.getItemCount();
            if (position < start + count) {
                return shown.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No row " + position + " in a section showing " + start + " rows");
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onChanged(@NonNull Group group) {
        notifyChanged();
    }

    private boolean isEmpty() {
        for (Group child : children) {
            if (child.getItemCount() > 0) {
                return false;
            }
        }
        return true;
    }

    private List<Group> shownGroups() {
        List<Group> shown = new ArrayList<>();
        boolean empty = isEmpty();
        if (empty && hideWhenEmpty) {
            return shown;
        }
        if (header != null) {
            shown.add(header);
        }
        if (empty) {
            if (placeholder != null) {
                shown.add(placeholder);
            }
        } else {
            shown.addAll(children);
        }
        if (footer != null) {
            shown.add(footer);
        }
        return shown;
    }

    @Nullable
    private Group swap(@Nullable Group old, @NonNull Group group) {
        if (old != null) {
            old.unregisterGroupDataObserver(this);
        }
        group.registerGroupDataObserver(this);
        return group;
    }

    private void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }
}
