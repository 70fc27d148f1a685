/*
 * Per-workspace runtime state: flags for a pending shared-result refresh, for opening from a URL,
 * and for a refresh in progress, plus a lazily created list of offline server addresses without
 * repeats.
 */
package com.dralevel.ta.model.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This object is contains all information of a workspace
 */
public class WorkspaceInfo
{

    private boolean refreshSharedResult = false;
    private boolean openedFromURL = false;
    private boolean isRefreshing = false;
    /**
     * Null until the first addOffLineServer call, so getOffLineServers can return null. The
     * copy-on-write list lets readers iterate while entries are added.
     */
    private List<String> offlineServers;

    public boolean isRefreshSharedResult()
    {
        return refreshSharedResult;
    }

    public void setRefreshSharedResult( boolean refreshSharedResult )
    {
        this.refreshSharedResult = refreshSharedResult;
    }

    public boolean isOpenedFromURL()
    {
        return openedFromURL;
    }

    public void setOpenedFromURL( boolean openedFromURL )
    {
        this.openedFromURL = openedFromURL;
    }

    public void addOffLineServer( String address )
    {
        if ( offlineServers == null )
        {
            offlineServers = new CopyOnWriteArrayList<>();
        }
        // An address that is already listed is ignored, so each address appears once.
        if ( offlineServers.contains( address ) )
        {
            return;
        }

        offlineServers.add( address );
    }

    public void clearOfflineServers()
    {
        if ( offlineServers != null )
        {
            // The list object is kept, so after a clear the getter returns an empty list rather
            // than null.
            offlineServers.clear();
        }
    }

    public List<String> getOffLineServers()
    {
        // Returns the live list, so changes a caller makes are seen by this object.
        return offlineServers;
    }

    public boolean isRefreshing()
    {
        return isRefreshing;
    }

    public void markRefreshing( boolean isRefreshing )
    {
        this.isRefreshing = isRefreshing;
    }
}
