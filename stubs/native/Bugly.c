/* Stand-in for the Bugly native library that GameActivity loads: empty, nothing calls into it. */
