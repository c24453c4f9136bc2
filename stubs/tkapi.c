/* Stand-in for the native side of TkapiBootstrap, which Titanium's build generates (the script
 * engine's bindings): it only says that the module was bootstrapped. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_fr_dalvenor_api_TkapiBootstrap_nativeBootstrap(JNIEnv *env, jobject self)
{
	fprintf(stderr, "TkapiBootstrap: native bootstrap\n");
	fflush(stderr);
}
