/* Stand-in for the native library multi_exposure, which cannot be had: it only lets MultiExposure load. */
