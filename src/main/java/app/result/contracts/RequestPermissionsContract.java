/*
 * Contract for requesting a set of runtime permissions; the result maps each permission name to
 * whether it was granted. getSynchronousResult skips the launch when the array is empty or every
 * permission is already held. Otherwise createIntent sends the names to the framework's
 * request-permissions activity, and parseResult pairs them with the grant codes it returns.
 */
package app.result.contracts;

import checks.Intrinsics;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.google.android.gms.internal.ads.MapCapacity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import collections.ArraysKt;
import collections.CollectionsKt;
import collections.EmptyMap;
import collections.MapsKt;
import compat.ContextCompat;

public final class RequestPermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override // app.result.contracts.ActivityResultContract
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override // app.result.contracts.ActivityResultContract
    public final ActivityResultContract.SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        // An empty request yields an empty map at once, without any check or launch.
        if (strArr.length == 0) {
            return new ActivityResultContract.SynchronousResult(EmptyMap.INSTANCE);
        }
        int i = 0;
        boolean z = true;
        int length = strArr.length;
        while (true) {
            if (i >= length) {
                break;
            } else if (!(ContextCompat.checkSelfPermission(componentActivity, strArr[i]) == 0)) {
                z = false;
                break;
            } else {
                i++;
            }
        }
        if (!z) {
            return null;
        }
        int capacity = MapCapacity.mapCapacity(strArr.length);
        // The capacity from mapCapacity is raised to at least 16. LinkedHashMap keeps the request
        // order, and a repeated name collapses into one entry.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String str : strArr) {
            linkedHashMap.put(str, Boolean.TRUE);
        }
        return new ActivityResultContract.SynchronousResult(linkedHashMap);
    }

    @Override // app.result.contracts.ActivityResultContract
    public final Object parseResult(Intent intent, int i) {
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        // -1 is RESULT_OK. Any other code, or a missing intent, gives an empty map.
        if (!(i == -1 && intent != null)) {
            return emptyMap;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (!(intArrayExtra == null || stringArrayExtra == null)) {
            ArrayList arrayList = new ArrayList(intArrayExtra.length);
            for (int i2 : intArrayExtra) {
                // A grant code of 0 maps to true and any other code to false.
                arrayList.add(Boolean.valueOf(i2 == 0));
            }
            // zip pairs names with results by position and stops at the shorter list; for a
            // repeated name, toMap keeps the last pair. Example: names [CAMERA, RECORD_AUDIO] with
            // codes [0, -1] give {CAMERA=true, RECORD_AUDIO=false}.
            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asList(stringArrayExtra), arrayList));
        }
        // If either extra is missing, the result is an empty map.
        return emptyMap;
    }
}
