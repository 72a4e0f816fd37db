/*
 * Serializes calls from several threads onto one downstream b_2. Under the lock on this, emitting
 * marks that a thread is already delivering; other threads append to queue, and that thread
 * empties it through drainQueue after a value. Once done is set, later values and completions are
 * dropped and later errors go to dg.a_2.r.
 */
package subscribers;

import ag.f_2;

import bg.a_2;
import bg.i_2;

import hf.k_2;

import mk.b_2;
import mk.c_2;

public final class SerializedSubscriber<T> implements k_2<T>, c_2 {
	final b_2<? super T> downstream;

	final boolean delayError;

	a_2<Object> queue;

	volatile boolean done;

	boolean emitting;

	c_2 upstream;

	public SerializedSubscriber(b_2<? super T> downstream) {
		this(downstream, false);
	}

	public SerializedSubscriber(b_2<? super T> downstream, boolean delayError) {
		this.downstream = downstream;
		this.delayError = delayError;
	}

	@Override
	public void a(Throwable t) {
		if (done) {
			dg.a_2.r(t);
			return;
		}
		boolean report;
		synchronized (this) {
			if (done) {
				report = true;
			} else {
				if (emitting) {
					// Another thread is emitting: queue the error for it to deliver.
					done = true;
					// done was set just above, before queuing, so signals arriving after this
					// error are ignored even though the error has not yet reached downstream.
					a_2<Object> q = queue;
					if (q == null) {
						q = new a_2<>(4);
						queue = q;
					}
					Object err = i_2.h(t);
					if (delayError) {
						q.c(err);
					} else {
						q.e(err);
					}
					return;
				}
				done = true;
				emitting = true;
				report = false;
			}
		}
		if (report) {
			dg.a_2.r(t);
		} else {
			downstream.a(t);
		}
	}

	@Override
	public void b() {
		if (done) {
			return;
		}
		synchronized (this) {
			if (done) {
				return;
			}
			// Unlike a, completion here leaves done unset while queuing, so values offered
			// meanwhile are still queued behind it.
			if (emitting) {
				a_2<Object> q = queue;
				if (q == null) {
					q = new a_2<>(4);
					queue = q;
				}
				q.c(i_2.g());
				return;
			}
			done = true;
			emitting = true;
		}
		downstream.b();
	}

	// Delivers queued notifications until the queue is empty or a terminal one was delivered.
	void drainQueue() {
		for (; ; ) {
			a_2<Object> q;
			synchronized (this) {
				q = queue;
				if (q == null) {
					emitting = false;
					return;
				}
				// The queue is detached under the lock, so signals arriving while this batch is
				// delivered outside the lock start a fresh queue for the next pass.
				queue = null;
			}
			if (q.b(downstream)) {
				break;
			}
		}
	}

	@Override
	public void e(T t) {
		if (done) {
			return;
		}
		if (t != null) {
			synchronized (this) {
				if (done) {
					return;
				}
				if (emitting) {
					a_2<Object> q = queue;
					if (q == null) {
						q = new a_2<>(4);
						queue = q;
					}
					q.c(i_2.q(t));
					return;
				}
				emitting = true;
			}
			downstream.e(t);

			drainQueue();
		} else {
			// A null value cancels upstream and is turned into an error through a, so downstream
			// never receives null.
			upstream.cancel();
			a(new NullPointerException(
					"onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
		}
	}

	@Override
	public void i(c_2 s) {
		if (f_2.q(upstream, s)) {
			this.upstream = s;
			downstream.i(this);
		}
	}

	@Override
	public void cancel() {
		upstream.cancel();
	}

	@Override
	public void f(long n) {
		upstream.f(n);
	}
}
