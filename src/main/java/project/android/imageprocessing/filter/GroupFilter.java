/*
 * Runs a set of member filters as one filter. Frames from outside go to each initial filter; a
 * frame whose source is a terminal filter is passed to the group's own targets with the group as
 * source. Initial and terminal filters are also kept in the full member list, which render size
 * and destroy walk.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * A chain of filters used as one. Input goes to the initial filters; the terminal filters target
 * this group, and what they draw is handed on to the group's own targets.
 */
public class GroupFilter extends BasicFilter {

    protected final List<BasicFilter> initialFilters = new ArrayList<BasicFilter>();
    protected final List<BasicFilter> terminalFilters = new ArrayList<BasicFilter>();
    protected final List<BasicFilter> filters = new ArrayList<BasicFilter>();

    /**
     * Null and duplicate filters are skipped, so each member is resized and destroyed once.
     */
    protected void registerFilter(BasicFilter filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }

    protected void registerInitialFilter(BasicFilter filter) {
        if (filter != null && !initialFilters.contains(filter)) {
            initialFilters.add(filter);
        }
        registerFilter(filter);
    }

    protected void registerTerminalFilter(BasicFilter filter) {
        if (filter != null && !terminalFilters.contains(filter)) {
            terminalFilters.add(filter);
        }
        registerFilter(filter);
    }

    /**
     * Touches only the full list; an initial or terminal filter removed here still receives or
     * forwards frames.
     */
    protected void removeFilter(BasicFilter filter) {
        filters.remove(filter);
    }

    protected void removeInitialFilter(BasicFilter filter) {
        initialFilters.remove(filter);
        filters.remove(filter);
    }

    protected void removeTerminalFilter(BasicFilter filter) {
        terminalFilters.remove(filter);
        filters.remove(filter);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // Output leaving the group: targets get the terminal filter's size and see the group as
        // the source.
        if (terminalFilters.contains(source)) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
            synchronized (listLock) {
                for (GLTextureInputRenderer target : targets) {
                    if (target != null) {
                        target.newTextureReady(texture, this, newData);
                    }
                }
            }
        } else {
            // Iterates a copy so the list can change during dispatch; each initial filter sees the
            // original source, not the group.
            for (BasicFilter initialFilter : new ArrayList<BasicFilter>(initialFilters)) {
                initialFilter.newTextureReady(texture, source, newData);
            }
        }
    }

    @Override
    public void setRenderSize(int width, int height) {
        for (BasicFilter filter : filters) {
            filter.setRenderSize(width, height);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
    }
}
