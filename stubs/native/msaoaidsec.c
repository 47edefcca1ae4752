/*
 * Stand-in for the MSA device-id vendor's native library (libmsaoaidsec.so), which
 * PYWPoxyApplication loads with System.loadLibrary("msaoaidsec"): a plain replacement, not the
 * vendor's code. The Java stand-in (stubs/com/bun/miitmdid) calls no native method, so the
 * library only says which JNI version it needs.
 */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x00010006; /* JNI_VERSION_1_6 */
}
