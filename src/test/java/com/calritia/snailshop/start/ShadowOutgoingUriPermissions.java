package com.calritia.snailshop.start;

import android.content.ContentResolver;
import android.content.UriPermission;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Collections;
import java.util.List;

/**
 * Robolectric's content resolver plus the one call it lacks: the URI permissions this app has
 * granted to others and persisted (none here, as on a device where the app granted none). The
 * statistics SDK the old home screen starts reads it on a thread of its own.
 */
@Implements(ContentResolver.class)
public class ShadowOutgoingUriPermissions extends ShadowContentResolver {
    @Implementation
    protected List<UriPermission> getOutgoingPersistedUriPermissions() {
        return Collections.emptyList();
    }
}
