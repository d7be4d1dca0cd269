/*
 * Records method calls and replays them later by reflection. record captures a target, a method
 * name taken from the current stack trace, and the arguments. flush looks each method up on the
 * target's class, invokes it, and then clears the list. Both methods are synchronized on the
 * recorder. The flushing flag makes repeated flush calls return at once until the next record
 * resets it.
 */
package app.location;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class CallRecorder {
	public ArrayList<Call2> calls = new ArrayList();
	public boolean flushing = false;

	public final synchronized void flush() {
		if (this.flushing) {
			return;
		}
		this.flushing = true;
		for (int k = 0; k < this.calls.size(); k++) {
			Call2 call = this.calls.get(k);
			try {
				if (Call2.getTarget(call) != null) {
					Method im = null;
					Class clazz = Call2.getTarget(call).getClass();
					try {
						// getDeclaredMethod matches only methods declared on the target's own
						// class whose parameter types equal the arguments' runtime classes.
						im = clazz.getDeclaredMethod(
								Call2.getMethodName2(call),
								Call2.getParameterTypes(call));
					} catch (NoSuchMethodException e) {
						// Retries with each argument type's first interface, so an ArrayList
						// argument becomes List and a method declared with a List parameter is
						// found; a type with no interface leaves a null slot.
						if ((Call2.getParameterTypes(call) != null)
								&& (Call2.getParameterTypes(call).length > 0)) {
							Class[] superClzs = new Class[Call2
									.getParameterTypes(call).length];
							for (int i = 0; i < Call2.getParameterTypes(call).length; i++) {
								if (Call2.getParameterTypes(call)[i]
										.getInterfaces().length <= 0)
									continue;
								superClzs[i] = Call2
										.getParameterTypes(call)[i]
										.getInterfaces()[0];
							}
							im = clazz.getDeclaredMethod(
									Call2.getMethodName2(call), superClzs);
						}
					}
					if (im != null) {
						im.setAccessible(true);
						im.invoke(Call2.getTarget(call), Call2.getArgs(call));
					}
				}
			} catch (NoSuchMethodException e) {
				// A call that fails is printed, and the loop moves on to the next recorded call.
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		this.calls.clear();
	}

	public final synchronized void record(Object target,
								  Object... args) {
		try {
			// 取调用者的方法名，flush 时通过反射重新调用
			StackTraceElement[] stackTrace = Thread
					.currentThread().getStackTrace();
			if ((stackTrace != null)
					&& (stackTrace.length >= 3)) {
				// Index 3 of the trace supplies the method name that flush will later look up on
				// the target.
				Call2 call = new Call2(target,
						stackTrace[3].getMethodName(),
						args);
				this.calls.add(call);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			// Clearing the flag after every record lets the next flush run again.
			this.flushing = false;
		}
	}

	public static final class Call2 {
		public Object target;
		public String methodName;
		public Class<?>[] parameterTypes;
		public Object[] args;

		public Call2(Object vtarget, String vmethodName, Object... params) {
			this.target = vtarget;
			this.methodName = vmethodName;
			int i;
			// With no arguments both arrays stay null. getDeclaredMethod and invoke treat that as
			// no parameters. A null argument throws here; record prints it, and the call is not
			// recorded.
			if ((params != null) && (params.length > 0)) {
				this.parameterTypes = new Class[params.length];
				for (i = 0; i < params.length; i++) {
					this.parameterTypes[i] = params[i].getClass();
				}
				this.args = new Object[params.length];
				for (i = 0; i < params.length; i++) {
					this.args[i] = params[i];
				}
			}
		}

		public static Object getTarget(Call2 call2) {
			return call2.target;
		}

		public static String getMethodName2(Call2 call2) {
			return call2.methodName;
		}

		public static Class[] getParameterTypes(Call2 call2) {
			return call2.parameterTypes;
		}

		public static Object[] getArgs(Call2 call2) {
			return call2.args;
		}
	}
}
