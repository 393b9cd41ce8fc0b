/* Stand-in for the native side of Tencent Mars xlog (libmarsxlog.so) and its C++ runtime (libc++_shared.so).
   LogManagerImp loads both with System.loadLibrary; the build compiles this file into each so that the loads
   succeed on the JVM. The logging itself is done by the Java side of the stand-in (Xlog, Log). */
int marsxlog_stand_in(void) { return 0; }
