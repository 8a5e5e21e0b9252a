/* Stand-in for the fmodex native library that GameActivity loads: empty, nothing calls into it. */
