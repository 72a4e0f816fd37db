/*
 * Single-method callback that receives a result together with its Status.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

interface ResultCallback<ResultT> {

    void onResult(ResultT result, Status status);
}
