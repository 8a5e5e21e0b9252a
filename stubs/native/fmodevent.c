/* Stand-in for the fmodevent native library that GameActivity loads: empty, nothing calls into it. */
