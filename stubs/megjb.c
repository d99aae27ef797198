/* Stand-in for the billing SDK's native library megjb: an empty library, so that System.loadLibrary("megjb") succeeds. */
