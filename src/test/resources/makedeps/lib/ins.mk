include targets.mk
