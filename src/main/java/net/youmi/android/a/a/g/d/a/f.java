/*
 * A Runnable that hands records to b.a(context).a and a.a(context).a, then calls e.a(context).a().
 * With a prebuilt d it forwards that record if its a() returns true. Otherwise it asks a_2.a for a
 * value for each id. A non-null value becomes a d built from the current time, the value, the id
 * and the current time plus the id's duration, and extra and offset fields are attached from the
 * parallel arrays. Every Throwable is swallowed, so run never throws.
 */
package net.youmi.android.a.a.g.d.a;

import android.content.Context;

import net.youmi.android.a.a.g.d.a_2;

public class f implements Runnable {

	private Context context = null;
	private net.youmi.android.a.a.e.g.b source = null;
	private int[] ids = null;
	private String[] extras = null;
	private long[] durations = null;
	private long[] offsets = null;
	private d entry = null;

	public f(Context context, net.youmi.android.a.a.e.g.b source, int id) {
		// The default duration of 21600000 ms is six hours.
		this(context, source, id, 21600000L);
	}

	public f(Context context, net.youmi.android.a.a.e.g.b source, int id, long duration) {
		this(context, source, new int[] { id }, new long[] { duration }, null, null);
	}

	public f(Context context, net.youmi.android.a.a.e.g.b source, int[] ids) {
		this(context, source, ids, null, null, null);
	}

	public f(Context context, net.youmi.android.a.a.e.g.b source, int[] ids, long[] durations,
			String[] extras, long[] offsets) {
		// The application context is kept rather than the caller's context.
		this.context = context.getApplicationContext();
		this.source = source;
		this.ids = ids;
		this.durations = durations;
		this.extras = extras;
		this.offsets = offsets;
	}

	public f(Context context, d entry) {
		this.context = context.getApplicationContext();
		this.entry = entry;
	}

	@Override
	public void run() {
		try {

			// The prebuilt-record path, used by the two-argument constructor, leaves ids null.
			if (this.entry != null) {
				if (this.entry.a()) {
					b.a(this.context).a(this.entry);
					a.a(this.context).a(this.entry);
				}
			} else {

				if (this.ids == null) {
					return;
				}

				// 时长缺失或与id数量不一致时，全部使用默认时长
				if ((this.durations == null) || (this.durations.length != this.ids.length)) {
					this.durations = new long[this.ids.length];
					for (int i = 0; i < this.ids.length; i++) {
						this.durations[i] = 21600000L;
					}
				}

				for (int i = 0; i < this.ids.length; i++) {

					int adId = this.ids[i];
					long duration = this.durations[i];

					String value = a_2.a(this.context, this.source, adId);

					if (value != null) {
						long currentTime = System.currentTimeMillis();
						d record = new d(currentTime, value, adId, duration + currentTime);
						if (record.a()) {

							try {
								// extras and offsets are read by position with no length check; a
								// shorter array throws inside this try, which only skips that
								// field.
								if (this.extras != null) {
									record.f = this.extras[i];
								}
							} catch (Throwable ex) {

							}

							try {
								// Only a positive offset is stored; zero or negative leaves g
								// unchanged.
								if ((this.offsets != null) && (this.offsets[i] > 0L)) {
									record.g = this.offsets[i];
								}
							} catch (Throwable ex) {

							}
							b.a(this.context).a(record);
							a.a(this.context).a(record);
						}
					}
				}
			}

			// This runs after either path, even when no value was found, but not when ids is null
			// because of the early return.
			e.a(this.context).a();

		} catch (Throwable ex) {

		}
	}
}
