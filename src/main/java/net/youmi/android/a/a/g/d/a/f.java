package net.youmi.android.a.a.g.d.a;

import android.content.Context;

import net.youmi.android.a.a.g.d.a_2;

public class f implements Runnable {

	private Context a_3 = null;
	private net.youmi.android.a.a.e.g.b b_3 = null;
	private int[] c = null;
	private String[] e_2 = null;
	private long[] d = null;
	private long[] f = null;
	private d g = null;

	public f(Context context, net.youmi.android.a.a.e.g.b source, int id) {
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
		this.a_3 = context.getApplicationContext();
		this.b_3 = source;
		this.c = ids;
		this.d = durations;
		this.e_2 = extras;
		this.f = offsets;
	}

	public f(Context context, d entry) {
		this.a_3 = context.getApplicationContext();
		this.g = entry;
	}

	@Override
	public void run() {
		try {

			if (this.g != null) {
				if (this.g.a()) {
					b.a(this.a_3).a(this.g);
					a.a(this.a_3).a(this.g);
				}
			} else {

				if (this.c == null) {
					return;
				}

				// 时长缺失或与id数量不一致时，全部使用默认时长
				if ((this.d == null) || (this.d.length != this.c.length)) {
					this.d = null;
					this.d = new long[this.c.length];
					for (int i = 0; i < this.c.length; i++) {
						this.d[i] = 21600000L;
					}
				}

				for (int i = 0; i < this.c.length; i++) {

					int adId = this.c[i];
					long duration = this.d[i];

					String value = a_2.a(this.a_3, this.b_3, adId);

					if (value != null) {
						long currentTime = System.currentTimeMillis();
						d record = new d(currentTime, value, adId, duration + currentTime);
						if (record.a()) {

							try {
								if (this.e_2 != null) {
									String extra = this.e_2[i];
									record.f = extra;
								}
							} catch (Throwable ex) {

							}

							try {
								if ((this.f != null) && (this.f[i] > 0L)) {
									record.g = this.f[i];
								}
							} catch (Throwable ex) {

							}
							b.a(this.a_3).a(record);
							a.a(this.a_3).a(record);
						}
					}
				}
			}

			e.a(this.a_3).a();

		} catch (Throwable ex) {

		}
	}
}
