#!/bin/sh
echo parts
